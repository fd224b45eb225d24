/*
 * Static helpers: one turns hex text into a byte array, two characters per byte, and the other
 * asks a BluetoothDevice to drop its pairing through reflection.
 */
package top.taltarix.engrave.tool;

import android.bluetooth.BluetoothDevice;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;
import java.util.Locale;

public class Tools {

    /**
     * 16进制表示的字符串转换为字节数组
     * @param hexString 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // hexString的长度对2取整，作为bytes的长度
        hexString = hexString.replaceAll(" ", "");
        if(hexString == null || hexString.equals("")){
           return null;
        }
        hexString = hexString.toUpperCase(Locale.getDefault());
        // An odd length drops the last character, so "ABC" gives len 1 and the single byte 0xAB.
        int len = hexString.length()/2;
        byte[] bytes = new byte[len];
        byte high = 0;// 字节高四位
        byte low = 0;// 字节低四位
        char[] hexChars = hexString.toCharArray();

        for(int i=0;i<len;i++){
            // 左移四位得到高位
            high = (byte)(charToByte(hexChars[i*2]) << 4);
            low = charToByte(hexChars[i*2+1]);
            // For "1A", high is 1<<4 = 0x10 and low is 0x0A, so the OR gives 0x1A.
            bytes[i] = (byte) (high | low);
        }
        return bytes;
    }

    /**
     * Convert char to byte
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // The position in the table is the nibble value, and any character outside 0-9 and A-F
        // gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }



    public static boolean removeBond(BluetoothDevice device) {
        boolean result = false;
        try {
            // removeBond is looked up by name at run time, and any lookup or invoke failure is
            // logged and returns false.
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            result = (boolean) m.invoke(device, (Object[]) null);
            Logger.d("removeBond失败:"+result);
        } catch (Exception e) {
            Logger.d("反射错误:"+e);
        }

        return result;
    }
}
