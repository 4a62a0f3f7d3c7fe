/*
 * Defines the text tokens of the DT segment format and the escaping applied to free-text values.
 * Each segment starts with one of the {o: openers, continues with |key: pairs built from these
 * constants, and ends with SEGMENT_END, for example {o:a|vv:2|a:Name}. encodeData replaces the
 * format's delimiter characters inside a value so that they never appear raw in it.
 */
package com.dynatrace.apm.uem.mobile.android.data.dt;

public class DTSegmentConstants {
    
    public final static String A = "|a:";
    
    public final static String B = "|b:";
    
    public final static String C = "|c:";

    public final static String D = "|d:";

    public final static String E = "|e:";

    public final static String F = "|f:";
    
    public final static String G = "|g:";
    
    public final static String H = "|h:";
    
    public final static String I = "|i:";
    
    public final static String J = "|j:";
    
    public final static String K = "|k:";
    
    public final static String N = "|n:";
    
    public final static String O = "|o:";
    
    /**
     * OA_BEGIN opens action, crash, error, custom and life-cycle segments; OB_BEGIN and OC_BEGIN
     * open the basic and common segments.
     */
    public final static String OA_BEGIN = "{o:a";

    public final static String OB_BEGIN = "{o:b";

    public final static String OC_BEGIN = "{o:c";
    
    public final static String OV_BEGIN = "{o:v";
    
    public final static String P = "|p:";
    
    public final static String P1 = "|p1:";

    public final static String P2 = "|p2:";

    public final static String P3 = "|p3:";

    /**
     * The segment classes write this after the vv key.
     */
    public final static String PROTOCOL_VERSION = "2";

    public final static String Q = "|q:";

    public final static String Q1 = "|q1:";

    public final static String Q2 = "|q2:";

    public final static String Q3 = "|q3:";

    public final static String Q4 = "|q4:";

    public final static String Q5 = "|q5:";

    public final static String Q6 = "|q6:";

    public final static String Q7 = "|q7:";

    public final static String R = "|r:";

    public final static String S = "|s:";

    public final static String S1 = "|s1:";

    public final static String S2 = "|s2:";

    public final static String S3 = "|s3:";

    public final static String SEGMENT_END = "}";

    public final static String T = "|t:";

    public final static String T1 = "|t1:";

    public final static String T2 = "|t2:";
    
    public final static String U = "|u:";
    
    public final static String V = "|v:";
    
    public final static String VV = "|vv:";
    
    public final static String W = "|w:";
    
    public final static String W2 = "|w2:";
    
    public final static String X = "|x:";
    
    public final static String Y = "|y:";
    
    public final static String Z = "|z:";

    /**
     * Returns null unchanged, which a StringBuilder later appends as the text null. Otherwise each
     * of | : { } & % becomes a three-character sequence, so "a|b:c" becomes "a#$#b$*$c". None of
     * the replacement sequences contains a character that a later step replaces, so the order of
     * steps never escapes anything twice.
     */
    public static String encodeData(String input) {
        String _input = input;
        if ( _input != null ) {
            _input = _input.replace("|", "#$#");
            _input = _input.replace(":", "$*$");
            _input = _input.replace("{", "@#@");
            _input = _input.replace("}", "*@*");
            _input = _input.replace("&", "!*!");
            _input = _input.replace("%", "$!$");
        }
        return _input;
    }
}
