/*
 * Builds one multiple-choice self-assessment question at a time for an Android screen, with
 * matrices and determinants drawn as monospaced text. RellenarPregunta picks a question number and
 * loads its statement and four answer texts from string resources through the given Context. Where
 * a question needs one, it appends a drawing made by one of the Imprimir* methods, and it records
 * the view id of the button that holds the right answer. Each Imprimir* method first gets
 * per-column widths from NumeroMayorDigitos, then builds padding from EspaciosColumna,
 * EspaciosTotales and EspaciosIniciales, then writes each entry centred in its column. The filled
 * fields are shared state read back through the getters, so RellenarPregunta must run before any
 * getter.
 */
package com.valdavio.autoevaluacion;

import android.content.Context;

import com.valdavio.principal.R;

import java.util.Random;

/**
 * Holds a single question; each RellenarPregunta call that matches a case overwrites the
 * statement, the four answers and the correct-button id.
 */
public class EjerciciosAutoevaluacion {
	/**
	 * Statement text from resources, followed for most questions by one or two rendered matrices
	 * or determinants.
	 */
	protected String enunciado;
	/**
	 * Answer texts for options a to d, in that order; each is loaded from the resource with the
	 * matching letter.
	 */
	protected String respuestaa;
	protected String respuestab;
	protected String respuestac;
	protected String respuestad;
	/**
	 * A view id from R.id (botona to botond), not an index from 0 to 3, so callers must compare it
	 * with the id of the chosen button.
	 */
	protected int correcta;
	/**
	 * Question number resolved in random mode; it is only assigned when testA is true, so
	 * otherwise it keeps 0 or the value from an earlier call.
	 */
	protected int num;
    
    public EjerciciosAutoevaluacion() {
    
    }
    
    /**
     * With testA true, numeropregunta is a position and each position maps to one of two
     * questions; with testA false it is the question number itself. A number with no case below
     * (outside 1 to 20) leaves every field as it was.
     */
    public void RellenarPregunta(int numeropregunta,boolean testA,Context elcontexto){
    	if (testA){
	    	// Each position has two variants: pick one of (2n-1, 2n) at random
	    	Random aleatorio =new Random();
	    	// Position n gives 2n-1 or 2n with equal chance; for n=4, (4-1)*2=6 plus 1 plus 0 or 1
	    	// gives 7 or 8. Position 10 gives 19 or 20, and any position above 10 gives a number
	    	// that no case matches.
	    	num=1+aleatorio.nextInt(2)+(numeropregunta-1)*2;
	    	// The parameter is overwritten so the switch below uses the resolved question number,
	    	// not the position.
	    	numeropregunta=num;
    	}
    	switch (numeropregunta){
    	case 1:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion1);
    		// The newline moves the drawing below the resource text; the drawing's own lines start
    		// with a tab and end with a newline.
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"cos(2α)","sen(α)"},new String[]{"-sen(2α)","cos(α)"}},2, 2,"A = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion1);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion1);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion1);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion1);
    		// The answer key is fixed per case, so changing the order of the answer resources
    		// means changing this id too.
    		correcta=R.id.botonb;
    		break;
    	case 2:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion2);
    		// The only call that passes an int array, so the int overloads size columns from the
    		// decimal text, minus sign included.
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminante(new int[][]{new int[]{1,-1,1},new int[]{1,2,3},new int[]{2,6,12}},3, 3,"");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion2);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion2);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion2);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion2);
    		correcta=R.id.botond;
    		break;
    	case 3:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion3);
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminante(new String[][]{new String[]{"1","-1","2"},new String[]{"0","5","-4"},new String[]{"3","k","-1"}},3, 3,"");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion3);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion3);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion3);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion3);
    		correcta=R.id.botonc;
    		break;
    	case 4:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion4);
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminante(new String[][]{new String[]{"2","3","4"},new String[]{"2","a+3","b+4"},new String[]{"2","c+3","d+4"}},3, 3,"");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion4);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion4);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion4);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion4);
    		correcta=R.id.botona;
    		break;
    	case 5:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion5);
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminante(new String[][]{new String[]{"1","2","4","-2"},new String[]{"2","-3","1","5"},new String[]{"4","0","3","-2"},new String[]{"3","3","4","1"}},4, 4,"");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion5);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion5);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion5);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion5);
    		correcta=R.id.botona;
    		break;
    	case 6:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion6);
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminante(new String[][]{new String[]{"a","1","1","1"},new String[]{"1","b","1","1"},new String[]{"1","1","c","1"},new String[]{"1","1","1","1"}},4, 4,"");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion6);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion6);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion6);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion6);
    		correcta=R.id.botond;
    		break;
    	case 7:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion7);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"1","-2","8"},new String[]{"0","10","-3"},new String[]{"0","7","0"}},3, 3,"A = ");
    		// No separator is needed because the drawing of A already ends with a newline after
    		// its bottom border.
    		enunciado=enunciado+ImprimirMatriz(new String[][]{new String[]{"1","0","0"},new String[]{"0","3","0"},new String[]{"0","0","7"}},3, 3,"B = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion7);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion7);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion7);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion7);
    		correcta=R.id.botonc;
    		break;
    	case 8:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion8);
    		// Adds " = 0" after the closing bar of the middle row, so the determinant is shown as
    		// an equation.
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminanteTotal(new String[][]{new String[]{"-x","1","1"},new String[]{"1","-x","1"},new String[]{"1","1","-x"}},3, 3,"","0");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion8);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion8);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion8);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion8);
    		correcta=R.id.botonb;
    		break;
    	case 9:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion9);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"3","-1","0"},new String[]{"-1","3","0"},new String[]{"0","0","2"}},3, 3,"A = ");
    		enunciado=enunciado+ImprimirMatriz(new String[][]{new String[]{"1","0","0"},new String[]{"0","1","0"},new String[]{"0","0","1"}},3, 3,"I = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion9);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion9);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion9);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion9);
    		correcta=R.id.botond;
    		break;
    	case 10:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion10);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"1","1","x","y"},new String[]{"0","1","1","x"},new String[]{"0","0","x","1"},new String[]{"0","0","y","3"}},4, 4,"A = ");
    		enunciado=enunciado+ImprimirMatriz(new String[][]{new String[]{"0","x","0","y"},new String[]{"1","0","0","0"},new String[]{"0","0","1","0"},new String[]{"0","2","0","5"}},4, 4,"B = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion10);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion10);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion10);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion10);
    		correcta=R.id.botond;
    		break;
    	case 11:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion11);
    		// A is drawn as a determinant with the label on its middle row; its last row ends in a
    		// newline, so B starts on its own line.
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminante(new String[][]{new String[]{"1","2","3"},new String[]{"6","0","3"},new String[]{"a","b","c"}},3, 3,"A = ");
    		enunciado=enunciado+ImprimirMatriz(new String[][]{new String[]{"2","4","6"},new String[]{"6","0","3"},new String[]{"a","b","c"}},3, 3,"B = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion11);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion11);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion11);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion11);
    		correcta=R.id.botonb;
    		break;
    	case 12:
    		// Questions 12 to 14 have no drawing; the statement comes entirely from the resource.
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion12);
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion12);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion12);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion12);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion12);
    		correcta=R.id.botona;
    		break;
    	case 13:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion13);
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion13);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion13);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion13);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion13);
    		correcta=R.id.botonc;
    		break;
    	case 14:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion14);
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion14);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion14);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion14);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion14);
    		correcta=R.id.botonb;
    		break;
    	case 15:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion15);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"2","m-3","4"},new String[]{"m","-1","2"},new String[]{"-1","m","-2m"}},3, 3,"A = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion15);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion15);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion15);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion15);
    		correcta=R.id.botond;
    		break;
    	case 16:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion16);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"1","3"},new String[]{"2","6"}},2, 2,"A = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion16);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion16);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion16);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion16);
    		correcta=R.id.botond;
    		break;
    	case 17:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion17);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"-1","0","1"},new String[]{"2","-2","1"},new String[]{"0","1","-1"}},3, 3,"A = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion17);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion17);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion17);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion17);
    		correcta=R.id.botonb;
    		break;
    	case 18:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion18);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"1","1","-1"},new String[]{"1","0","1"},new String[]{"3","1","0"}},3, 3,"A = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion18);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion18);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion18);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion18);
    		correcta=R.id.botona;
    		break;
    	case 19:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion19);
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"t","1","2"},new String[]{"t+1","t+1","1"},new String[]{"1-t","0","t-1"}},3, 3,"A = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion19);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion19);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion19);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion19);
    		correcta=R.id.botonc;
    		break;
    	case 20:
    		enunciado=elcontexto.getString(R.string.preguntaautoevaluacion20);
    		enunciado=enunciado+"\n"+"\n"+ImprimirDeterminante(new String[][]{new String[]{"1","x","0"},new String[]{"3","y","2"},new String[]{"5","z","-1"}},3, 3,"A = ");
    		enunciado=enunciado+"\n"+ImprimirMatriz(new String[][]{new String[]{"3","2x","0"},new String[]{"9","2y","10"},new String[]{"15","2z","-5"}},3, 3,"B = ");
    		respuestaa=elcontexto.getString(R.string.respuestaaautoevaluacion20);
    		respuestab=elcontexto.getString(R.string.respuestabautoevaluacion20);
    		respuestac=elcontexto.getString(R.string.respuestacautoevaluacion20);
    		respuestad=elcontexto.getString(R.string.respuestadautoevaluacion20);
    		correcta=R.id.botonc;
    		break;
    	}
    
    }
    /**
     * Only meaningful after a call with testA true, because num is not set in the other mode.
     */
    public int getNumeropregunta(){
    	return num;
    }
    
    public String getEnunciado(){
    	return enunciado;
    }
    public String getRespuestaa(){
    	return respuestaa;
    }
    public String getRespuestab(){
    	return respuestab;
    }
    public String getRespuestac(){
    	return respuestac;
    }
    public String getRespuestad(){
    	return respuestad;
    }
    public int getCorrecta(){
    	return correcta;
    }
    
    /**
     * Returns, for each column, the length of the longest entry written as a decimal, so a
     * negative number counts its sign. For the matrix of question 2, columns {1,1,2}, {-1,2,6} and
     * {1,3,12} give widths 1, 2 and 2. Only the first numerofilas rows and numerocolumnas columns
     * are read.
     */
    public int[] NumeroMayorDigitos(int[][] matriz,int numerofilas,int numerocolumnas){
    
    	int[] mayor=new int[numerocolumnas];
    	for (int i=0;i<numerocolumnas;i++){
    		mayor[i]=0;
    	}
    	for (int j=0;j<numerocolumnas;j++){
    		for (int i=0;i<numerofilas;i++){
    			if (Integer.toString(matriz[i][j]).length() > mayor[j]){
    				mayor[j]=Integer.toString(matriz[i][j]).length();
    			}
    		}
    	}
    	return mayor;
    }
    
    /**
     * Same per-column maximum for text entries, measured with String.length(), which counts UTF-16
     * chars; "cos(2α)" counts 7. For question 3, column {"-1","5","k"} gives width 2.
     */
    public int[] NumeroMayorDigitos(String[][] matriz,int numerofilas,int numerocolumnas){
    	
    	int[] mayor=new int[numerocolumnas];
    	for (int i=0;i<numerocolumnas;i++){
    		mayor[i]=0;
    	}
    	for (int j=0;j<numerocolumnas;j++){
    		for (int i=0;i<numerofilas;i++){
    			if (matriz[i][j].length() > mayor[j]){
    				mayor[j]=matriz[i][j].length();
    			}
    		}
    	}
    	return mayor;
    }
    	
    /**
     * Produces, for each column, a string of exactly mayor[j] spaces; the Imprimir* methods cut it
     * into left and right padding for each cell. Only mayor affects the result.
     */
    public String[] EspaciosColumna(int[][] matriz,int numerofilas,int numerocolumnas,int[] mayor){
    
    	String[] espacios =new String[numerocolumnas];
    	for (int i=0;i<numerocolumnas;i++){
    		espacios[i]="";
    	}
    	for (int j=0;j<numerocolumnas;j++){
    		for (int i=0;i<mayor[j];i++){
    			espacios[j]=espacios[j]+" ";
    		}
    	}
    	return espacios;
    }
    
    public String[] EspaciosColumna(String[][] matriz,int numerofilas,int numerocolumnas,int[] mayor){
    
    	String[] espacios =new String[numerocolumnas];
    	for (int i=0;i<numerocolumnas;i++){
    		espacios[i]="";
    	}
    	for (int j=0;j<numerocolumnas;j++){
    		for (int i=0;i<mayor[j];i++){
    			espacios[j]=espacios[j]+" ";
    		}
    	}
    	return espacios;
    }
    
    /**
     * Width of the top and bottom borders: the sum of all column widths plus (numerocolumnas+1)*2.
     * That term covers the two spaces written before each cell and the two written before the
     * closing bar. With widths {1,2,2}, 5+8 gives 13, the same as the text between the bars of
     * every row.
     */
    public String EspaciosTotales(int[][] matriz,int numerofilas,int numerocolumnas,int[] mayor){
    
    	String espacios="";
    	for (int j=0;j<numerocolumnas;j++){
    		for (int i=0;i<mayor[j];i++){
    			espacios=espacios+" ";
    		}
    	}
    	for (int i=0;i<(numerocolumnas+1)*2;i++){
    		espacios=espacios+" ";
    	}
    	return espacios;
    }
    	
    	/**
    	 * Text-entry twin of the border-width calculation; the result depends only on mayor and
    	 * numerocolumnas.
    	 */
    	public String EspaciosTotales(String[][] matriz,int numerofilas,int numerocolumnas,int[] mayor){
    	
    		String espacios="";
    		for (int j=0;j<numerocolumnas;j++){
    			for (int i=0;i<mayor[j];i++){
    				espacios=espacios+" ";
    			}
    		}
    		for (int i=0;i<(numerocolumnas+1)*2;i++){
    			espacios=espacios+" ";
    		}
    		return espacios;
    }
    	
    /**
     * One space per char of the label, so rows without the label line up with the labelled middle
     * row; "A = " gives four spaces.
     */
    public String EspaciosIniciales(String nombre){
    	    
    	String espacios="";
    	for (int j=0;j<nombre.length();j++){
    		espacios=espacios+" ";
    	}
    	return espacios;
    }
    	
    /**
     * Draws an int matrix as a top border line with ┌ and ┐, one line per row between │ bars, and
     * a bottom border with └ and ┘. Every line starts with a tab and ends with a newline.
     */
    public String ImprimirMatriz(int[][] matriz, int numerofilas, int numerocolumnas, String nombre){
    	String cadena="";
    	int[] mayor=NumeroMayorDigitos(matriz,numerofilas,numerocolumnas);
    	String[] espacioscolumna=EspaciosColumna(matriz,numerofilas,numerocolumnas,mayor);
    	String espaciostotales=EspaciosTotales(matriz,numerofilas,numerocolumnas,mayor);
    	String espaciosantes=EspaciosIniciales(nombre);
    	cadena="	"+espaciosantes+"\u250c"+espaciostotales+"\u2510\n";
    	for (int i=0; i<numerofilas;i++){
    	    // The label goes on row (numerofilas-1)/2: row 0 for 2 rows, row 1 for 3 rows, and row
    	    // 1 (the upper of the two middle rows) for 4 rows.
    	    if (i==(numerofilas-1)/2){
    		cadena=cadena+"	"+nombre+"\u2502";
    	    }else{
    	        cadena=cadena+"	"+espaciosantes+"\u2502";
    	    }
    	    for (int j=0; j<numerocolumnas;j++){
    	        // Centres the entry: the left pad is (width-len+1)/2 spaces and the right pad is
    	        // the rest of the column's spaces. Width 3 with "7" gives 1 and 1; width 2 with
    	        // "6" gives 1 and 0, so an odd extra space goes to the left. This relies on len
    	        // never exceeding width, which holds because width came from the same matrix;
    	        // otherwise substring would throw.
    	        String espaciosi=espacioscolumna[j].substring(0,(mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2);
    	        String espaciosf=espacioscolumna[j].substring((mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2+Integer.toString(matriz[i][j]).length());
    	        // Every cell is preceded by two spaces, which EspaciosTotales counts when sizing
    	        // the borders.
    	        cadena=cadena+"  "+espaciosi+matriz[i][j]+espaciosf;
    	    }
    	    // The two spaces before the closing bar are the extra pair in (numerocolumnas+1)*2.
    	    cadena=cadena+"  \u2502\n";
    	}
    	cadena=cadena+"	"+espaciosantes+"\u2514"+espaciostotales+"\u2518\n";
    	return cadena;
    }
    	
    /**
     * Text-entry version of the bracketed matrix, with the same layout and label row and entry
     * lengths taken from String.length().
     */
    public String ImprimirMatriz(String[][] matriz, int numerofilas, int numerocolumnas, String nombre){
    	String cadena="";
    	int[] mayor=NumeroMayorDigitos(matriz,numerofilas,numerocolumnas);
    	String[] espacioscolumna=EspaciosColumna(matriz,numerofilas,numerocolumnas,mayor);
    	String espaciostotales=EspaciosTotales(matriz,numerofilas,numerocolumnas,mayor);
    	String espaciosantes=EspaciosIniciales(nombre);
    	cadena="	"+espaciosantes+"\u250c"+espaciostotales+"\u2510\n";
    	for (int i=0; i<numerofilas;i++){
    	    if (i==(numerofilas-1)/2){
    		    cadena=cadena+"	"+nombre+"\u2502";
    	    }else{
    	        cadena=cadena+"	"+espaciosantes+"\u2502";
    	    }
    	    for (int j=0; j<numerocolumnas;j++){
    	        String espaciosi=espacioscolumna[j].substring(0,(mayor[j]-matriz[i][j].length()+1)/2);
    	        String espaciosf=espacioscolumna[j].substring((mayor[j]-matriz[i][j].length()+1)/2+matriz[i][j].length());
    	        cadena=cadena+"  "+espaciosi+matriz[i][j]+espaciosf;
    	    }
    	    cadena=cadena+"  \u2502\n";
    	}
    	cadena=cadena+"	"+espaciosantes+"\u2514"+espaciostotales+"\u2518\n";
    	return cadena;
    }
    
    
    /**
     * Determinant form for int entries: the same rows between │ bars but with no border lines, so
     * no total width is needed.
     */
    public String ImprimirDeterminante(int[][] matriz, int numerofilas, int numerocolumnas, String nombre){
    	String cadena="";
    	int[] mayor=NumeroMayorDigitos(matriz,numerofilas,numerocolumnas);
    	String[] espacioscolumna=EspaciosColumna(matriz,numerofilas,numerocolumnas,mayor);
    	String espaciosantes=EspaciosIniciales(nombre);
    	for (int i=0; i<numerofilas;i++){
    	    if (i==(numerofilas-1)/2){
    	    	cadena=cadena+"	"+nombre+"\u2502";
    	    }else{
    	        cadena=cadena+"	"+espaciosantes+"\u2502";
    	    }
    	    for (int j=0; j<numerocolumnas;j++){
    	    	// Same centring rule as in ImprimirMatriz, with the odd extra space on the left.
    	    	String espaciosi=espacioscolumna[j].substring(0,(mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2);
    	        String espaciosf=espacioscolumna[j].substring((mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2+Integer.toString(matriz[i][j]).length());
    	        cadena=cadena+"  "+espaciosi+matriz[i][j]+espaciosf;
    	    }
    	    cadena=cadena+"  \u2502\n";
    	}
    	return cadena;    	    	 
    }
    	
    /**
     * Text-entry determinant; the output ends with a newline after the last row.
     */
    public String ImprimirDeterminante(String[][] matriz, int numerofilas, int numerocolumnas, String nombre){
    	String cadena="";
    	int[] mayor=NumeroMayorDigitos(matriz,numerofilas,numerocolumnas);
    	String[] espacioscolumna=EspaciosColumna(matriz,numerofilas,numerocolumnas,mayor);
    	String espaciosantes=EspaciosIniciales(nombre);
    	for (int i=0; i<numerofilas;i++){
    	    if (i==(numerofilas-1)/2){
    	    	cadena=cadena+"	"+nombre+"\u2502";
    	    }else{
    	        cadena=cadena+"	"+espaciosantes+"\u2502";
    	    }
    	    for (int j=0; j<numerocolumnas;j++){
    	    	String espaciosi=espacioscolumna[j].substring(0,(mayor[j]-matriz[i][j].length()+1)/2);
    	        String espaciosf=espacioscolumna[j].substring((mayor[j]-matriz[i][j].length()+1)/2+matriz[i][j].length());
    	        cadena=cadena+"  "+espaciosi+matriz[i][j]+espaciosf;
    	    }
    	    cadena=cadena+"  \u2502\n";
    	}
    	return cadena;    	    	 
    }
    
    
    /**
     * Draws the determinant like ImprimirDeterminante and then writes " = " and elementodiagonal
     * after the closing bar of the middle row only. For question 8 this gives "│ = 0" on row 1 of
     * 3.
     */
    public String ImprimirDeterminanteTotal(String[][] matriz, int numerofilas, int numerocolumnas, String nombre,String elementodiagonal){
    	String cadena="";
    	int[] mayor=NumeroMayorDigitos(matriz,numerofilas,numerocolumnas);
    	String[] espacioscolumna=EspaciosColumna(matriz,numerofilas,numerocolumnas,mayor);
    	String espaciosantes=EspaciosIniciales(nombre);
    	for (int i=0; i<numerofilas;i++){
    	    if (i==(numerofilas-1)/2){
    	    	cadena=cadena+"	"+nombre+"\u2502";
    	    }else{
    	        cadena=cadena+"	"+espaciosantes+"\u2502";
    	    }
    	    for (int j=0; j<numerocolumnas;j++){
    	    	String espaciosi=espacioscolumna[j].substring(0,(mayor[j]-matriz[i][j].length()+1)/2);
    	        String espaciosf=espacioscolumna[j].substring((mayor[j]-matriz[i][j].length()+1)/2+matriz[i][j].length());
    	        cadena=cadena+"  "+espaciosi+matriz[i][j]+espaciosf;
    	    }
    	    cadena=cadena+"  \u2502";
    	    // Uses the same middle-row test as the label, so the suffix sits on the same line as
    	    // the label.
    	    if (i==(numerofilas-1)/2){
	        	cadena=cadena+" = "+elementodiagonal;
	        }
    	    // The newline is added after the optional suffix so the suffix stays on its row.
    	    cadena=cadena+"\n";
    	}
    	return cadena;    	    	 
    }
    	
    
    
            	     	    	
}
