package com.prirolia.sdk.event;

/**
 * @ClassName: ResultEvent
 * @Description: 结果事件: the one event that carries every result of the SDK to the screens on
 * EventBus. type is the result number (e.g. 3 login, 9 control, 95 history, 257 gateway found),
 * obj its payload (a bean, a list of beans or null).
 */
public class ResultEvent
{
	private int type;
	private Object obj;

	public ResultEvent()
	{
		super();
	}

	public ResultEvent(int type, Object obj)
	{
		super();
		this.type = type;
		this.obj = obj;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public Object getObj()
	{
		return obj;
	}

	public void setObj(Object obj)
	{
		this.obj = obj;
	}

	@Override
	public String toString()
	{
		return "ResultEvent{" + "type=" + type + ", obj=" + obj + '}';
	}
}
