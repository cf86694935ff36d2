/*
 * Holds the text fragments that name parameters in an ampersand-separated key=value string,
 * alongside a set of int constants. Each fragment is an ampersand, a two-letter key and an equals
 * sign, so a value can be appended directly. Nothing here has behaviour; callers concatenate these
 * pieces, so changing any value changes the produced output.
 */
package com.dynatrace.android.agent;

public class c0_2 {
    static final String A = "&pt=";
    static final int A0 = 20;
    static final String B = "&ul=";
    static final int B0 = 21;
    static final String C = "&so=";
    static final int C0 = 22;
    static final String D = "&bl=";
    static final int D0 = 30;
    static final String E = "&fm=";
    static final int E0 = 40;
    static final String F = "&cr=";
    static final int F0 = 42;
    static final String G = "&ct=";
    static final int G0 = 50;
    static final String H = "&np=";
    static final int H0 = 60;
    static final String I = "&lx=";
    static final int I0 = 90;
    static final String J = "&nu=";
    static final int J0 = 97;
    static final String K = "&tt=";
    static final int K0 = 98;
    static final String L = "&dl=";
    static final String M = "&cl=";
    static final String N = "&sr=";
    static final String O = "&fv=";
    static final String P = "&na=";
    static final String Q = "&it=";
    static final String R = "&ca=";
    static final String S = "&pa=";
    static final String T = "&s0=";
    static final String U = "&t0=";
    static final String V = "&s1=";
    static final String W = "&t1=";
    static final String X = "&s2=";
    static final String Y = "&t2=";
    static final String Z = "&s3=";
    /**
     * These bare separators are public so code outside the package can assemble pairs whose keys
     * are not listed here, e.g. a + key + b + value.
     */
    public static final String a = "&";
    static final String a0 = "&t3=";
    public static final String b = "=";
    static final String b0 = "&s4=";
    public static final String c = "&tv=";
    static final String c0 = "&t4=";
    public static final String d = "&tx=";
    /**
     * This holds the same text as K, so both yield the same key in the output.
     */
    static final String d0 = "&tt=";
    public static final String e = "&mp=";
    static final String e0 = "&mo=";
    public static final int f = 5;
    static final String f0 = "&vl=";
    /**
     * Unlike the other keys, this one has no leading ampersand, so it can open the string as its
     * first pair.
     */
    public static final String g = "et=";
    static final String g0 = "&rc=";
    /**
     * This key also lacks the ampersand and can likewise begin a string.
     */
    static final String h = "vv=";
    static final String h0 = "&bs=";
    static final String i = "&va=";
    static final String i0 = "&br=";
    static final String j = "&ap=";
    static final String j0 = "&rs=";
    static final String k = "&an=";
    static final String k0 = "&ev=";
    static final String l = "&ai=";
    static final String l0 = "&st=";
    static final String m = "&vn=";
    static final String m0 = "&ed=";
    static final String n = "&vb=";
    static final String n0 = "&sg=";
    static final String o = "&vi=";
    static final String o0 = "&sn=";
    /**
     * This holds the same text as o0, so either constant produces an identical key.
     */
    static final String p = "&sn=";
    static final String p0 = "&pl=";
    static final String q = "&ss=";
    static final String q0 = "&si=";
    static final String r = "&rm=";
    static final String r0 = "&im=";
    static final String s = "&cp=";
    static final String s0 = "&fw=";
    static final String t = "&os=";
    /**
     * The int constants are plain numbers, not keys, and are never joined into the string by this
     * class.
     */
    static final int t0 = 1;
    static final String u = "&mf=";
    static final int u0 = 6;
    static final String v = "&md=";
    static final int v0 = 11;
    static final String w = "&rj=";
    static final int w0 = 12;
    static final String x = "&sw=";
    static final int x0 = 13;
    static final String y = "&sh=";
    static final int y0 = 10;
    static final String z = "&sd=";
    static final int z0 = 19;
}
