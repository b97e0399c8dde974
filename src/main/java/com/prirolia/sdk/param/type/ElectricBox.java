package com.prirolia.sdk.param.type;

/**
 * Smart Electric Box
 *
 */
public interface ElectricBox {
	/**
	 * Socket classification 【Leakage protection】
	 */
	int ElectricBox_Type_LeakageProtection = 0;
	
	/**
	 * Socket classification 【Circuit breaker】
	 */
	int ElectricBox_Type_Breaker = 1;
	
	/**
	 * Switch State【Disconnect】
	 */
	int ElectricBox_Switch_Disconnect = 2;
	
	/**
	 * Switch State【Closure】
	 */
	int ElectricBox_Switch_Closure = 3;
	
	/**
	 * Malfunction【None】
	 */
	int ElectricBox_Malfunction_None = 4;
	
	/**
	 * Malfunction【Overcurrent protection】
	 */
	int ElectricBox_Malfunction_Overcurrent_Protection = 5;
	
	/**
	 * Malfunction【Overvoltage protection】
	 */
	int ElectricBox_Malfunction_Overvoltage_Protection = 6;
	
	/**
	 * Malfunction【Undervoltage protection】
	 */
	int ElectricBox_Malfunction_Undervoltage_Protection = 7;
	
	/**
	 * Malfunction【Overload protection】
	 */
	int ElectricBox_Malfunction_Overload_Protection = 8;
	
	/**
	 * Malfunction【No electricity】
	 */
	int ElectricBox_Malfunction_No_Electricity = 9;
	
	/**
	 * Malfunction【OverTemp protection】
	 */
	int ElectricBox_Malfunction_OverTemp_Protection = 10;
	
	/**
	 * Malfunction【Short circuit protection】
	 */
	int ElectricBox_Malfunction_Short_Circuit_Protection = 11;
	
	/**
	 * Malfunction【Leakage protection】
	 */
	int ElectricBox_Malfunction_Leakage_Protection = 12;
	
	/**
	 * Lock State【Normal】
	 */
	int ElectricBox_Lock_Normal = 13;
	
	/**
	 * Lock State【Loacl lock】
	 */
	int ElectricBox_Lock_Loacl = 14;
	
	/**
	 * Lock State【Remote lock】
	 */
	int ElectricBox_Lock_Remote = 15;

	/**
	 * cmd【state】
	 */
	int ElectricBox_Cmd_State = 0x32;
	
	/**
	 * cmd【state rsp】
	 */
	int ElectricBox_Cmd_State_Result = 0x33;
	
	/**
	 * cmd【set child lock】
	 */
	int ElectricBox_Cmd_Child_Param = 0x34;
	
	/**
	 * cmd【set child lock rsp】
	 */
	int ElectricBox_Cmd_Child_Param_Result = 0x35;
	
	/**
	 * cmd【set alert param】
	 */
	int ElectricBox_Cmd_Alert_Param = 0x36;
	
	/**
	 * cmd【set alert param rsp】
	 */
	int ElectricBox_Cmd_Alert_Param_Result = 0x37;
	
	/**
	 * cmd【set gate param】
	 */
	int ElectricBox_Cmd_Gate_Param = 0x38;
	
	/**
	 * cmd【set gate param rsp】
	 */
	int ElectricBox_Cmd_Gate_Param_Result = 0x39;
	
	/**
	 * cmd【set password】
	 */
	int ElectricBox_Cmd_Password_Set = 0x3A;
	
	/**
	 * cmd【set password rsp】
	 */
	int ElectricBox_Cmd_Password_Set_Result = 0x3B;
	
	/**
	 * cmd【read password】
	 */
	int ElectricBox_Cmd_Password_Read = 0x3C;
	
	/**
	 * cmd【read password rsp】
	 */
	int ElectricBox_Cmd_Password_Read_Result = 0x3D;
	
	/**
	 * cmd【other】
	 */
	int ElectricBox_Cmd_Other = 0x3E;
	
}
