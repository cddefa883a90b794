/*
 * Holds the program's settings in static fields, so every screen reads and writes one shared copy
 * through static getters and setters without keeping a reference. The constructor is the one place
 * that loads them all at once. PantallaInicial builds it at launch from the "preferenciasDet"
 * preferences. Any later construction resets every field, including the twenty-five e strings,
 * dimension and boton, which have no constructor argument. PantallaPreferencias and
 * PantallaIntroduccion then change single fields through the setters while also writing the same
 * value to the stored preferences.
 */
package com.valdavio.ajustes;

public class Ajustes {

	private static int puntorepresentacion;
	private static int longitud;
	private static int longitud2;
	private static int velocidad;
	/**
	 * Holds the value stored under the preference key "inicial"; the screens that show or clear
	 * that checkbox call getinicio and setinicio, not the methods of the field named inicial.
	 */
	private static boolean inicio;
	/**
	 * Set to true by every construction whatever the argument i carries; afterwards only
	 * setinicial changes it.
	 */
	private static boolean inicial;
	private static int problema;
	private static int pantalla;
	/**
	 * Before the first construction these are null, because static String fields default to null;
	 * the constructor replaces them with empty strings.
	 */
	private static String e1,e2,e3,e4,e5,e6,e7,e8,e9,e10,e11,e12,e13,e14,e15,e16,e17,e18,e19,e20,e21,e22,e23,e24,e25;
	private static int dimension;
	private static boolean boton;
	
	
	/**
	 * Assigns static fields only, so the new object carries no state of its own; its sole effect
	 * is to overwrite the shared values. Example: with the launch defaults, new
	 * Ajustes(0,0,0,1,true,1,0) leaves velocidad 1, problema 1, pantalla 0, dimension 3 and boton
	 * true.
	 */
	public Ajustes(int pr, int l, int l2, int v, boolean i, int p,int pt)
	{
		inicial=true;
		puntorepresentacion=pr;
		longitud=l;
		longitud2=l2;	
		velocidad=v;
		inicio=i;
		problema=p;
		pantalla=pt;
		e1="";
		e2="";
		e3="";		
		e4="";
		e5="";
		e6="";
		e7="";		
		e8="";
		e9="";
		e10="";	
		e11="";
		e12="";
		e13="";		
		e14="";
		e15="";
		e16="";	
		e17="";
		e18="";
		e19="";		
		e20="";
		e21="";
		e22="";	
		e23="";
		e24="";
		e25="";	
		
		// Neither value comes from a parameter, so each construction puts them back to 3 and true,
		// discarding earlier setdimension or setboton calls.
		dimension=3;
		boton = true;
	}


	/**
	 * Until the constructor runs, the int getters return 0 and the boolean getters false, the Java
	 * defaults for static fields.
	 */
	public static int getpuntorepresentacion()
	{
		return puntorepresentacion;
	}

	public static int getlongitud()
	{
		return longitud;
	}

	public static int getlongitud2()
	{
		return longitud2;
	}


	public static void setpuntorepresentacion(int p)
	{
		puntorepresentacion=p;
	}

	public static void setlongitud(int p)
	{
		longitud=p;
	}
	public static void setlongitud2(int p)
	{
		longitud2=p;
	}

	public static int getvelocidad()
	{
		return velocidad;
	}

	public static void setvelocidad(int v)
	{
		velocidad=v;
	}
	public static boolean getinicial()
	{
		return inicial;
	}
	public static boolean getinicio()
	{
		return inicio;
	}
	
	public static void setinicio(boolean i)
	{
		inicio=i;
	}
	
	public static void setinicial(boolean i)
	{
		inicial=i;
	}
	
	public static int getproblema()
	{
		return problema;
	}
	
	public static void setproblema(int p)
	{
		problema=p;
	}
	
	/**
	 * PantallaInicial and PantallaIntroduccion switch on this to choose the next screen: 0, 2 and
	 * 3 select fixed screens, and any other value falls to PantallaIntroducirEcuacion.
	 */
	public static int getpantalla()
	{
		return pantalla;
	}
	
	public static void setpantalla(int pt)
	{
		pantalla=pt;
	}






	public static String gete1() {
		return e1;
	}




	public static String gete2() {
		return e2;
	}




	public static String gete3() {
		return e3;
	}




	public static String gete4() {
		return e4;
	}




	public static String gete5() {
		return e5;
	}




	public static String gete6() {
		return e6;
	}




	public static String gete7() {
		return e7;
	}




	public static String gete8() {
		return e8;
	}




	public static String gete9() {
		return e9;
	}




	public static String gete10() {
		return e10;
	}




	public static String gete11() {
		return e11;
	}




	public static String gete12() {
		return e12;
	}




	public static String gete13() {
		return e13;
	}




	public static String gete14() {
		return e14;
	}




	public static String gete15() {
		return e15;
	}




	public static String gete16() {
		return e16;
	}




	public static String gete17() {
		return e17;
	}




	public static String gete18() {
		return e18;
	}




	public static String gete19() {
		return e19;
	}




	public static String gete20() {
		return e20;
	}




	public static String gete21() {
		return e21;
	}




	public static String gete22() {
		return e22;
	}




	public static String gete23() {
		return e23;
	}




	public static String gete24() {
		return e24;
	}




	public static String gete25() {
		return e25;
	}




	public static int getdimension() {
		return dimension;
	}




	public static boolean getboton() {
		return boton;
	}




	public static void sete1(String p) {
		e1 = p;
	}




	public static void sete2(String p) {
		e2 = p;
	}




	public static void sete3(String p) {
		e3 = p;
	}




	public static void sete4(String p) {
		e4 = p;
	}




	public static void sete5(String p) {
		e5 = p;
	}




	public static void sete6(String p) {
		e6 = p;
	}




	public static void sete7(String p) {
		e7 = p;
	}




	public static void sete8(String p) {
		e8 = p;
	}




	public static void sete9(String p) {
		e9 = p;
	}




	public static void sete10(String p) {
		e10 = p;
	}




	public static void sete11(String p) {
		e11 = p;
	}




	public static void sete12(String p) {
		e12 = p;
	}




	public static void sete13(String p) {
		e13 = p;
	}




	public static void sete14(String p) {
		e14 = p;
	}




	public static void sete15(String p) {
		e15 = p;
	}




	public static void sete16(String p) {
		e16 = p;
	}




	public static void sete17(String p) {
		e17 = p;
	}




	public static void sete18(String p) {
		e18 = p;
	}




	public static void sete19(String p) {
		e19 = p;
	}




	public static void sete20(String p) {
		e20 = p;
	}




	public static void sete21(String p) {
		e21 = p;
	}




	public static void sete22(String p) {
		e22 = p;
	}




	public static void sete23(String p) {
		e23 = p;
	}




	public static void sete24(String p) {
		e24 = p;
	}




	public static void sete25(String p) {
		e25 = p;
	}




	public static void setdimension(int p) {
		dimension = p;
	}




	public static void setboton(boolean p) {
		boton = p;
	}
}
