/*
 * Formats an int as a "0x"-prefixed hexadecimal string.
 */
package top.taltarix.hxlib.tool;

public class HexTools {
    public static String hexToString(int code){
        // Lowercase and unpadded, with negatives as two's complement: 255 gives "0xff", -1 gives
        // "0xffffffff".
        return "0x"+Integer.toHexString(code);
    }
}
