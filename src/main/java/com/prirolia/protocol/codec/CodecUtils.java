/*
 * Provides the byte-level helpers and JSON setup the protocol code shares. Little-endian
 * conversions, slicing and hex formatting work on raw packets. signature and deriveKey build on
 * the private md5 helper, while encryptDes/decryptDes and the gzip pair transform whole payloads.
 * Three Gson instances are built lazily and cached in static fields. The default and expose
 * instances route Device, RowData and CommandObject through this package's adapters; the plain one
 * has no adapters, so the adapters can use it without calling back into themselves.
 */
package com.prirolia.protocol.codec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirolia.protocol.history.object.RowData;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.CommandObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 数据解包转化、转化格式等转化类
 */
public class CodecUtils {

	/**
	 * 计算命令包的4字节签名：取前18个字节并把第13~16字节清零后做MD5，再逐字节加上密钥
	 * @param commandPackage 命令包
	 * @param key 密钥（至少16字节）
	 * @return 4字节签名
	 */
	public static final byte[] signature( byte[] commandPackage, byte[] key ){
		// copyOf keeps at most 18 bytes and pads a shorter package with zeros, so the hash always
		// covers 18 bytes.
		byte[] data = Arrays.copyOf( commandPackage, 18 );
		// Bytes 13 to 16 are zeroed before hashing so their current contents do not affect the
		// digest.
		data[13] = 0;
		data[14] = 0;
		data[15] = 0;
		data[16] = 0;
		byte[] digest = CodecUtils.md5( data );
		// key needs at least 16 bytes or indexing throws; each sum wraps within a byte, e.g. 0xF0
		// + 0x20 gives 0x10.
		for(int i = 0; i < 16; i++){
			digest[i] += key[i];
		}
		// The signature takes digest bytes 0, 15, 7 and 8, in that order.
		return new byte[]{ digest[0], digest[15], digest[7], digest[8] };
	}
	
	//加密
	public static byte[] encryptDes(byte[] src, byte[] key) {
        try {
        	// 从原始密钥数据创建DESKeySpec对象
        	DESKeySpec dks = new DESKeySpec(key);
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象  
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // DESKeySpec uses the first 8 key bytes and throws if fewer than 8 exist.
            SecretKey secureKey = keyFactory.generateSecret(dks);

            

            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            // The key bytes also serve as the IV, and DES in CBC mode needs an 8-byte IV, so init
            // fails unless key is exactly 8 bytes long; any failure is rethrown wrapped in a
            // RuntimeException.
            IvParameterSpec iv = new IvParameterSpec(key);
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, secureKey, iv);
            // 现在，获取数据并加密
            // 正式执行加密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
            throw new RuntimeException("加密错误，错误信息：", e);
        }
    }
	
	//解密
    public static byte[] decryptDes(byte[] src, byte[] key) {
        try {
            // 从原始密钥数据创建一个DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key);
            
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象  
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secureKey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            // Key and IV must match those given to encryptDes; a wrong key or truncated input
            // makes doFinal fail on padding, which is rethrown as a RuntimeException.
            IvParameterSpec iv = new IvParameterSpec(key);

            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, secureKey, iv);
            // 真正开始解密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
            throw new RuntimeException("解密错误，错误信息：", e);
        }
       
    }
    
	/**
	 * 将有符号字节转换成无符号的int
	 * @param value
	 * @return
	 */
	public static final int toUnsignedInt( byte value)
	{
		// Masking keeps the low 8 bits as a positive int, e.g. (byte)0xF0 gives 240 instead of
		// -16.
		return value & 0xFF;
	}
	 
	
	/**
	 * 转换为有符号字节,超过127设置为负数
	 * @param value 整数值
	 * @return
	 */
	public static final byte intToByte( int value )
	{
		// Only the low 8 bits survive, e.g. 200 becomes -56 and 256 becomes 0.
		return (byte) value;
	}
	/**
	 * Gives the same result as toUnsignedInt.
	 */
	public static final int toUnsigned( byte value )
	{
		return value & 0xFF;
	}
	

	/**
	 * 将短整型拆成字节数组,低字节在前，高字节在后
	 * @param value
	 * @return
	 */
	public static final byte[] shortToBytes(short value){
        byte[] resultBytes = new byte[2];  
        // Example: 0x1234 gives {0x34, 0x12}; the shift and cast keep only the high byte at index
        // 1.
        resultBytes[0] = (byte) (value);  
        resultBytes[1] = (byte) (value >>> 8);   
        return resultBytes;
	}

	/**
	 * 将长整型拆成字节数组,低字节在前，高字节在后
	 * @param number
	 * @return
	 */
	public static final byte[] longToBytes( long number ) {
		 // Only the low 32 bits are kept, so 0x100000001L gives {1, 0, 0, 0}.
		 byte[] resultBytes = new byte[4];  
	     resultBytes[0] = (byte) (number);  
	     resultBytes[1] = (byte) (number >>> 8);  
	     resultBytes[2] = (byte) (number >>> 16);  
	     resultBytes[3] = (byte) (number >>> 24);
	     return resultBytes;
	}

	/**
	 * 将整型拆成字节数组
	 * @param number
	 * @return
	 */
	public static final byte[] intToBytes( int number ) {
		 // Uses the same little-endian layout as longToBytes, e.g. 0x12345678 gives {0x78, 0x56,
		 // 0x34, 0x12}.
		 byte[] resultBytes = new byte[4];  
	     resultBytes[0] = (byte) (number);  
	     resultBytes[1] = (byte) (number >>> 8);  
	     resultBytes[2] = (byte) (number >>> 16);  
	     resultBytes[3] = (byte) (number >>> 24);
	     return resultBytes;
	}
	
	
	/**
	 * 取出命令包中第5~12个字节（加密产生的前8个字节）
	 * @param commandPackage 命令包
	 * @return 前8个加密字节
	 */
	public static byte[] extractBytes( byte[] commandPackage ){
		byte[] cryption = new byte[8]; //前8加密值
		
		// Copies indexes 5 through 12; the package must hold at least 13 bytes or arraycopy
		// throws.
		System.arraycopy(commandPackage, 5, cryption, 0, cryption.length);
		
		return cryption;
	}
	
	/* 以下是融合生成密钥用到的相关算法*/
	/**
	 * 生成密钥Key
	 * @param loginName 登录名
	 * @param secret 安全码
	 * @return
	 */
	public static byte[] deriveKey( String loginName , byte[] secret ){
		// md5OfString uses getBytes with the platform default charset, so a non-ASCII login name
		// can hash differently on machines with different defaults.
		byte[] slatOne = CodecUtils.md5OfString( loginName );
		byte[] slatTwo = CodecUtils.md5(secret);
		byte[] slatThree = CodecUtils.md5OfString( "KEY_SALT_PLACEHOLDER" );
		for(int i = 0; i < 16; i++){
			// Each of the 16 result bytes is the wrapping sum of the three digests at that index.
			slatThree[i] += slatOne[i] + slatTwo[i];
		}
		return slatThree;
	}

	private static byte[] md5OfString( String in )
	{
		byte[] bytes = in.getBytes();
		return md5( bytes );
	}

	/**
	 * MD5算法筹码
	 * @param in
	 * @return
	 */
	private static byte[] md5( byte[] in )
	{
		MessageDigest md;
		try
		{
			md = MessageDigest.getInstance("MD5");
			md.update(in);
			// digest() returns 16 bytes.
			return md.digest();
		}
		catch ( NoSuchAlgorithmException e )
		{
			e.printStackTrace();
		}
		// null is returned only when MD5 is unavailable, after the stack trace is printed.
		return null;
	}
	
	/**
	 * 拼接两个字节数组
	 * @param source
	 * @param target
	 * @return
	 */
	public static byte[] concat( byte[] source, byte[] target ){
		// When one side is null the other array itself is returned, not a copy; both null gives
		// null.
		if( source == null ){
			return target;
		}
		if( target == null ){
			return source;
		}
		byte[] destinct = new byte[source.length + target.length];

		for( int i = 0; i < source.length; i++ ){
			destinct[i] = source[i];
		}
		for( int i = 0; i < target.length; i++ ){
			destinct[i+source.length] = target[i];
		}
		return destinct;
	}
	
	/**
	 * len is a count, not an end index: copyOfRange(b, 2, 3) returns b[2], b[3] and b[4].
	 */
	public static byte[] copyOfRange( byte[] source, int from, int len ){
		if( source == null ){
			return source;
		}
		
		// A negative from is clamped to 0; from + len past the end of source throws
		// ArrayIndexOutOfBoundsException.
		if( from < 0 ){
			from = 0;
		}
		
		// A len of 0 gives an empty array, while a negative len gives null.
		if( len < 0 ){
			return null;
		}
		
		byte[] targetArray=new byte[len];
				
		for(int i=0; i<targetArray.length; i++){
			targetArray[i]=source[from + i]; 
		}			
		
		return targetArray;
	}
	
	/**
	 * 将4位的字节合成成一个int数字，低字节在前，高字节在后
	 */
	public static final int bytesToInt(byte[] src) {
		int value = 0x00;
		// Null or fewer than 4 bytes yields 0, which cannot be told apart from a real zero; bytes
		// past index 3 are ignored.
		if( src == null || src.length < 4 )
			return value;
		
		// Example: {0x78, 0x56, 0x34, 0x12} gives 0x12345678.
		value |= (src[3] & 0xFF) << 24;
		value |= (src[2] & 0xFF) << 16;
		value |= (src[1] & 0xFF) << 8;
		value |= (src[0] & 0xFF);
		
		return value;
	} 

	

	/**
	 * 将前两位的字节合成成一个short数字，低字节在前，高字节在后
	 */
	public static final short bytesToShort(byte[] src) {
		if( src == null || src.length < 2 )
			return 0;
		
		// Masking stops the low byte from sign-extending into the high bits.
		short v1 = (short) (src[0] & 0xFF);
		short v2 = (short) (src[1] & 0xFF);
	    // The compound |= narrows back to short, so {0xFF, 0x7F} gives 0x7FFF and {0x00, 0x80}
	    // gives -32768.
	    v1 |= (v2 << 8); 
		return v1; 
	} 


	public static String toHex(byte[] b) {
		StringBuilder buffer = new StringBuilder("");

		// Null or empty input returns null, not an empty string.
		if (b == null || b.length <= 0) {
			return null;
		}

		for (int i = 0; i < b.length; i++) {
			int v = b[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Single hex digits get a leading zero, so {0x0A, 0xFF} gives "0aff" in lower case.
			if (hv.length() < 2) {
				buffer.append(0);
			}
			buffer.append(hv);
		}
		return buffer.toString();
	}


	/**
	 * Each Gson is built on the first call to its getter and reused afterwards.
	 */
	private static Gson defaultGson;
	private static Gson exposeGson;
	private static Gson plainGson;
	
	public static Gson getDefaultGson() {
		if (defaultGson == null) {
			// registerTypeAdapter binds only these exact types, so when the adapters parse a
			// subclass with this Gson it uses reflection and does not recurse.
			defaultGson = new GsonBuilder()
					.registerTypeAdapter(Device.class, new DeviceAdapter())
					.registerTypeAdapter(RowData.class, new RowDataAdapter())
					.registerTypeAdapter(CommandObject.class, new CommandObjectAdapter()) 
					.create();
		}
		
		return defaultGson;
	}
	public static Gson getExposeGson(){
		if (exposeGson == null) {
			// Works like the default Gson, but only fields carrying Gson's Expose annotation are
			// read or written.
			exposeGson = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation()
					.registerTypeAdapter(Device.class, new DeviceAdapter())
					.registerTypeAdapter(RowData.class, new RowDataAdapter())
					.registerTypeAdapter(CommandObject.class, new CommandObjectAdapter()) 
					.create();
		}

		return exposeGson;
	}
	
	public static Gson getPlainGson() {
		if (plainGson == null) {
			// With no adapters, the adapters can use this Gson to handle the base types without
			// re-entering themselves.
			plainGson = new Gson();
		}

		return plainGson;
	}

	/**
	 * 纯字节命令
	 * 获取命令的封包，前面加上命令种类
	 * @param mainCMD 命令种类
	 * @param dataEntity 命令
	 * @return
	 */
	public static byte[] packCommand( byte mainCMD,String dataEntity ){
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// write(int) keeps the low 8 bits of mainCMD as the first byte; a null dataEntity leaves a
		// 1-byte packet.
		os.write( mainCMD );
		try
		{
			if( dataEntity != null )
				os.write(dataEntity.getBytes(StandardCharsets.UTF_8));
		}
		catch ( IOException e1 )
		{
			e1.printStackTrace();
		} finally{
			try
			{
				os.close();
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		// Closing a ByteArrayOutputStream has no effect, so its bytes can still be read here.
		return os.toByteArray();
	}
	
	/**
	 * 压缩数据
	 * @param bytes
	 * @return
	 */
	public static byte[] gzipCompress(byte[] bytes) {
		byte[] res = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gzips = new GZIPOutputStream(baos);
			gzips.write(bytes);
			// finish writes the gzip trailer, which must happen before baos is read or the output
			// would be truncated.
			gzips.finish();
			gzips.close();
			res = baos.toByteArray();
			baos.close();
		} catch (Exception e) {
			// On any exception, including null input, the error is printed and null is returned.
			e.printStackTrace();
		} 
		return res;
	}

	/**
	 * 解压缩
	 * @param bytes
	 * @return
	 */
	public static byte[] gzipDecompress(byte[] bytes) {
		byte[] res = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			GZIPInputStream gzipi = new GZIPInputStream(bais);
			// Decompressed data is read in chunks of up to 1024 bytes until the end of the stream.
			byte[] tempBytes = new byte[1024];
			int readLen = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((readLen = gzipi.read(tempBytes, 0, tempBytes.length)) != -1) {
				baos.write(tempBytes, 0, readLen);
			}
			res = baos.toByteArray();
			baos.flush();
			baos.close();
			gzipi.close();
			bais.close();
		} catch (Exception e) {
			// Unlike gzipCompress, input that is not valid gzip raises a RuntimeException instead
			// of returning null.
			throw new RuntimeException("解压缩错误，错误信息：", e);
		} 
		return res;

	}


	/** 打印出对象的内容及其类名  */
	public static String describe(Object o) {
		if (o == null) {
			return null;
		}

		// Example: the String "ab" gives "String:{ ab }".
		return o.getClass().getSimpleName() + ":{ " + o + " }";
	}

	/**
	 * 判断数据的长度是否与指定的一致
	 * @param cmdLinea
	 * @param i
	 * @return
	 */
	public static boolean lengthMatches(byte[] cmdLinea, int i) {
		// A null array throws NullPointerException.
		if( cmdLinea.length != i){
			return false;
		}
		return true;
	}

	
}
