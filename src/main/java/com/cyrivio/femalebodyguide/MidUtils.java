/*
 * Holds process-wide static lists and a load flag, initially null and false.
 */
package com.cyrivio.femalebodyguide;

import java.util.ArrayList;

public class MidUtils {
 
public static ArrayList<String> packArr=null;
public static ArrayList<String> namearr=null; 
public static boolean packageisLoad = false;
}
