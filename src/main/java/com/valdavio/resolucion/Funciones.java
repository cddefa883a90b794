/*
 * Builds step-by-step text explanations, drawn with box characters, of the determinant and the
 * inverse of a square integer matrix, taking the wording from the Context's string resources.
 * CalcularDeterminante and CalcularInversa are the entry points: both print the matrix, stop early
 * when a zero or proportional row or column is found, and otherwise choose a method by size and,
 * for sizes 4 and 5, by the Ajustes settings. Fractions travel as "n/d" strings through the Gauss
 * and pivot routines, which reduce them with SimplificarResultado. MatrizSinDenominadores turns
 * them back into integers and records the factor it used in the denominador field, and
 * ResultadoDeterminante supplies the numeric values the text quotes. The search helpers report
 * their findings through the fields fila1, fila2, posicion and desarrollo, so each caller reads
 * those fields right after the search that set them.
 */
package com.valdavio.resolucion;

import android.content.Context;
import android.util.Log;

import com.valdavio.ajustes.Ajustes;
import com.valdavio.principal.R;

import java.util.Random;

/**
 * Instances keep scratch values in the fields below between calls, so what a call prints can
 * depend on which search or reduction last ran on the same object.
 */
public class Funciones {

    /**
     * Values of the step kind k in CalcularDeterminante and of desarrollo. FILA (0) clears the
     * pivot's column with row operations Fi; COLUMNA (1) clears the pivot's row with column
     * operations Ci. As a line kind, FILA is a row and COLUMNA a column.
     */
    private static final int FILA = 0, COLUMNA = 1;

    /**
     * Multiplier of the pivot line from the last MatrizConCerosFilaAFila call, as integer or "n/d"
     * text; OperacionFilaAFila reads it to write that step, so it must be called after that
     * method, and until that method first runs the value is null.
     */
    private String elem_poner=null;
    /**
     * Product of the row factors that MatrizSinDenominadores multiplied into rows to clear
     * fractions, with 0 meaning none yet; determinants taken from cleared matrices are divided by
     * it. Only MatrizSinDenominadores writes it, so its value carries over to later calls on the
     * same object.
     */
    private int denominador=0;
    /**
     * Output slots with two meanings: the proportional-line checks store the two matching lines as
     * 1-based numbers for the messages, while HayFilaColumnaUnoCeros and HayFilaColumnaUno store a
     * pivot's 0-based row in fila1 and its 0-based column in fila2.
     */
    private int fila1, fila2;
    /**
     * Also output slots. posicion is the 0-based index of the chosen line. desarrollo is its kind:
     * in FilaColumnaCeros and FilaColumnaUnos, FILA is a row and COLUMNA a column; in
     * HayFilaColumnaUnoCeros, FILA means row operations and COLUMNA column operations.
     */
    private int posicion, desarrollo;

    /**
     * Source of every localized piece of text appended to the explanations, read through
     * getString.
     */
    private Context context;

    /**
     * Only the context is set here; the other fields start at null or 0 and are filled by the
     * methods that use them.
     */
    public Funciones(Context contexto){

        this.context=contexto;

    }

    /**
     * Width, per column, of the widest entry printed in decimal over the first f rows; the
     * printers pad every cell of that column to it. Example: a column holding 5, -12 and 300 gives
     * 3. With f = 0 every width stays 0.
     */
    public int[] NumeroMayorDigitos(int[][] m, int f, int c){

        int[] mayor = new int[c];

        for(int j=0; j<c; j++) {mayor[j] = 0;}

        for(int j=0; j<c; j++){
            for(int i=0; i<f; i++){
                // Integer.toString counts the minus sign, so -7 is as wide as 10.
                if(Integer.toString(m[i][j]).length() > mayor[j]) mayor[j] = Integer.toString(m[i][j]).length();
            }
        }

        return mayor;

    }

    /**
     * Same widths for entries that are already text, such as "-3/2" (width 4), so fraction cells
     * line up as well.
     */
    public int[] NumeroMayorDigitos(String[][] s, int f, int c){

        int[] mayor = new int[c];

        for(int j=0; j<c; j++) {mayor[j] = 0;}

        for(int j=0; j<c; j++){
            for(int i=0; i<f; i++){
                if(s[i][j].length() > mayor[j]) mayor[j] = s[i][j].length();
            }
        }

        return mayor;

    }
    
    /**
     * Returns, per column, a run of spaces as long as that column's width; the printers cut the
     * left and right padding of each cell out of these runs with substring.
     */
    public String[] EspaciosColumna(int[][] m, int f, int c, int[] mayor){

        String[] s = new String[c];

        for(int j=0; j<c; j++) {s[j] = "";}

        for(int j=0; j<c; j++){
            for(int i=0; i<mayor[j]; i++){
                s[j] = s[j] + " ";
            }
        }

        return s;

    }

    public String[] EspaciosColumna(String[][] m, int f, int c, int[] mayor){

        String[] s = new String[c];

        for(int j=0; j<c; j++) {s[j] = "";}

        for(int j=0; j<c; j++){
            for(int i=0; i<mayor[j]; i++){
                s[j] = s[j] + " ";
            }
        }

        return s;

    }

    /**
     * Width of the top and bottom border lines: the column widths plus the two spaces written
     * before each cell and the two before the closing bar, so the border spans exactly one printed
     * row. Example: widths {1, 2} with c = 2 give 3 + 6 = 9 spaces.
     */
    public String EspaciosTotales(int[][] m, int f, int c, int[] mayor){

        String s = "";

        for(int j=0; j<c; j++){
            for(int i=0; i<mayor[j]; i++){
                s = s + " ";
            }

        }

        // (c + 1)·2 covers the "  " before each of the c cells and the "  " before the right bar.
        for(int i=0; i<((c+1)*2); i++){ s = s + " ";}


        return s;

    }

    public String EspaciosTotales(String[][] str, int f, int c, int[] mayor){

        String s = "";

        for(int j=0; j<c; j++){
            for(int i=0; i<mayor[j]; i++){
                s = s + " ";
            }

        }

        for(int i=0; i<((c+1)*2); i++){ s = s + " ";}

        return s;

    }

    /**
     * Blank prefix as wide as the label, so rows without the label start their bar in the same
     * column as the labelled row.
     */
    public String EspaciosIniciales(String cad){

        String s = "";

        for(int j=0; j<cad.length(); j++){
            s = s + " ";
        }


        return s;

    }

    /**
     * Lays out m as a bracketed matrix: a ┌…┐ line, one │…│ line per row and a └…┘ line, each
     * starting with a tab. The label cad, such as "A = ", goes on the middle row and the other
     * rows get the same width of blanks instead.
     */
    public String ImprimirMatriz(int[][] m, int f, int c, String cad){

        int[] MayorDigitos = NumeroMayorDigitos(m, f, c);
        String[] EspaciosColumna = EspaciosColumna(m, f, c, MayorDigitos);
        String EspaciosTotales = EspaciosTotales(m, f, c, MayorDigitos);
        String EspaciosIniciales = EspaciosIniciales(cad);


        String cadena = "\t" + EspaciosIniciales + "\u250c" + EspaciosTotales + "\u2510\n";

        for(int i=0; i<f; i++){
            // For an even f the label sits on the upper of the two middle rows: f = 4 gives (4 -
            // 1)/2 = 1, the second row.
            if(i == (f - 1)/2){
                cadena += "\t" + cad + "\u2502";
            }else{
                cadena += "\t" + EspaciosIniciales + "\u2502";
            }

            for(int j=0; j<c; j++){
                // Centers the entry in its column, with any odd space on the left. Example: width
                // 4 and entry 5 (length 1) give left = (4 - 1 + 1)/2 = 2 spaces and right = 4 - 1
                // - 2 = 1 space.
                String espaciosi = EspaciosColumna[j].substring(0, (MayorDigitos[j]-Integer.toString(m[i][j]).length()+1)/2);
                String espaciosf = EspaciosColumna[j].substring(Integer.toString(m[i][j]).length() + (MayorDigitos[j]-Integer.toString(m[i][j]).length()+1)/2);

                cadena += "  " + espaciosi + m[i][j] + espaciosf;
            }

            // Each row ends with two spaces and the bar, which is what the "+ 1" in (c + 1)·2 of
            // the border width accounts for.
            cadena += "  \u2502" + "\n";
        }

        cadena += "\t" + EspaciosIniciales + "\u2514" + EspaciosTotales + "\u2518" + "\n";


        return cadena;

    }

    /**
     * Version for text entries, used for fraction matrices; the layout and centering are computed
     * the same way from the text lengths.
     */
    public String ImprimirMatriz(String[][] str, int f, int c, String cad){

        int[] MayorDigitos = NumeroMayorDigitos(str, f, c);
        String[] EspaciosColumna = EspaciosColumna(str, f, c, MayorDigitos);
        String EspaciosTotales = EspaciosTotales(str, f, c, MayorDigitos);
        String EspaciosIniciales = EspaciosIniciales(cad);


        String cadena = "\t" + EspaciosIniciales + "\u250c" + EspaciosTotales + "\u2510\n";

        for(int i=0; i<f; i++){
            if(i == (f - 1)/2){
                cadena += "\t" + cad + "\u2502";
            }else{
                cadena += "\t" + EspaciosIniciales + "\u2502";
            }

            for(int j=0; j<c; j++){
                String espaciosi = EspaciosColumna[j].substring(0, (MayorDigitos[j]-str[i][j].length()+1)/2);
                String espaciosf = EspaciosColumna[j].substring(str[i][j].length() + (MayorDigitos[j]-str[i][j].length()+1)/2);

                cadena += "  " + espaciosi + str[i][j] + espaciosf;
            }

            cadena += "  \u2502" + "\n";
        }

        cadena += "\t" + EspaciosIniciales + "\u2514" + EspaciosTotales + "\u2518" + "\n";


        return cadena;

    }

    /**
     * Rows only, with │ on both sides and no corner lines, which is how determinants are drawn;
     * callers concatenate several of these with labels to build multi-line expressions such as a
     * sum of minors.
     */
    public String ImprimirDeterminante(int[][] m, int f, int c, String cad){

        int[] MayorDigitos = NumeroMayorDigitos(m, f, c);
        String[] EspaciosColumna = EspaciosColumna(m, f, c, MayorDigitos);
        String EspaciosIniciales = EspaciosIniciales(cad);

        String cadena = "";
        String espaciosi;
        String espaciosf;

        for(int i=0; i<f; i++){
            if(i == (f - 1)/2){
                cadena += "\t" + cad + "\u2502";
            }else{
                cadena += "\t" + EspaciosIniciales + "\u2502";
            }

            for(int j=0; j<c; j++){
                espaciosi = EspaciosColumna[j].substring(0, (MayorDigitos[j]-Integer.toString(m[i][j]).length()+1)/2);
                espaciosf = EspaciosColumna[j].substring(Integer.toString(m[i][j]).length() + (MayorDigitos[j]-Integer.toString(m[i][j]).length()+1)/2);

                cadena += "  " + espaciosi + m[i][j] + espaciosf;
            }

            cadena += "  \u2502" + "\n";
        }

        return cadena;

    }

    public String ImprimirDeterminante(String[][] str, int f, int c, String cad){

        int[] MayorDigitos = NumeroMayorDigitos(str, f, c);
        String[] EspaciosColumna = EspaciosColumna(str, f, c, MayorDigitos);
        String EspaciosIniciales = EspaciosIniciales(cad);

        String cadena = "";
        String espaciosi;
        String espaciosf;

        for(int i=0; i<f; i++){
            if(i == (f - 1)/2){
                cadena += "\t" + cad + "\u2502";
            }else{
                cadena += "\t" + EspaciosIniciales + "\u2502";
            }

            for(int j=0; j<c; j++){
                espaciosi = EspaciosColumna[j].substring(0, (MayorDigitos[j]-str[i][j].length()+1)/2);
                espaciosf = EspaciosColumna[j].substring(str[i][j].length() + (MayorDigitos[j]-str[i][j].length()+1)/2);

                cadena += "  " + espaciosi + str[i][j] + espaciosf;
            }

            cadena += "  \u2502" + "\n";
        }

        return cadena;

    }

    /**
     * Like ImprimirDeterminante, but after the closing bar of the labelled row it writes " =
     * cad2", so a determinant and its value read as one equation.
     */
    public String ImprimirDeterminanteTotal(int[][] m, int f, int c, String cad1, String cad2){

        int[] MayorDigitos = NumeroMayorDigitos(m, f, c);
        String[] EspaciosColumna = EspaciosColumna(m, f, c, MayorDigitos);
        String EspaciosIniciales = EspaciosIniciales(cad1);

        String cadena = "";
        String espaciosi;
        String espaciosf;

        for(int i=0; i<f; i++){
            if(i == (f - 1)/2){
                cadena += "\t" + cad1 + "\u2502";
            }else{
                cadena += "\t" + EspaciosIniciales + "\u2502";
            }

            for(int j=0; j<c; j++){
                espaciosi = EspaciosColumna[j].substring(0, (MayorDigitos[j]-Integer.toString(m[i][j]).length()+1)/2);
                espaciosf = EspaciosColumna[j].substring(Integer.toString(m[i][j]).length() + (MayorDigitos[j]-Integer.toString(m[i][j]).length()+1)/2);

                cadena += "  " + espaciosi + m[i][j] + espaciosf;
            }

            cadena += "  \u2502";

            // Only the labelled row gets the value, so it sits on the same line as the label.
            if(i == (f - 1)/2){
                cadena += " = " + cad2;
            }

            cadena += "\n";

        }

        return cadena;

    }

    // *************************
    //  OPERACIONES NUMÉRICAS
    // *************************

    public String SimplificarResultado(long numerador, long denominador){   // SIMPLIFICA UNA FRACCIÓN

        // Reduces numerador/denominador by their gcd and moves any sign to the numerator. Returns
        // the integer text when the reduced denominator is 1, the reduced "n/d" text when anything
        // changed, and null when the fraction is already in lowest terms with a positive
        // denominator, in which case callers build "n/d" themselves.
        String solucion;
        long n_simpler = numerador;
        long d_simpler = denominador;
        // The gcd is taken of the absolute values so it is never negative. If both inputs are 0
        // the gcd is 0 and the divisions below throw ArithmeticException.
        int mcd = (int) Calcularmcd(Math.abs(numerador), Math.abs(denominador));


        //  Signo
        // ------------------------------------------------------------------------

        if(d_simpler > 0){

            // Positive denominator: plain reduction. Example: 6/4 with gcd 2 gives 3/2.
            n_simpler = n_simpler/mcd;
            d_simpler = d_simpler/mcd;

        }else{

            // Dividing by -gcd makes the denominator positive. Example: 6/-4 gives -3/2; 5/-1
            // gives -5/1, returned below as "-5".
            n_simpler = n_simpler / (-mcd);
            d_simpler = d_simpler / (-mcd);
        }


        //  Resultado (null si la fracción no cambia)
        // ------------------------------------------------------------------------

        if(d_simpler == 1) {
            // Whole results come back without "/1", for example 6/3 gives "2" and 0/5 gives "0".
            solucion = Long.toString(n_simpler);
        }else{
            // Reached with an unchanged numerator only when the gcd is 1 and the denominator was
            // already positive, since every other case changes the numerator or ends with
            // denominator 1. Example: 2/3 returns null.
            if (n_simpler == numerador) {                           // no se puede simplificar
                solucion = null;
            } else {
                solucion = n_simpler + "/" + d_simpler;
            }
        }


        return solucion;
    }

    /**
     * Euclid's algorithm: (a, b) becomes (b, a mod b) until b is 0. Example: (12, 18) → (18, 12) →
     * (12, 6) → (6, 0), returning 6. With b = 0 from the start, a comes back unchanged.
     */
    public long Calcularmcd(long a, long b){      // CALCULA EL MÁXIMO COMÚN DIVISOR DE DOS NÚMEROS

        long resto;

        while(b!=0){
            resto = a % b;
            a = b;
            b = resto;
        }

        return a;
    }

    /**
     * Least common multiple, dividing by the gcd before multiplying to keep the intermediate value
     * small. Example: (4, 6) gives 4/2·6 = 12. If both are 0 the gcd is 0 and the division throws.
     */
    public long Calcularmcm(long a, long b){
        return a / Calcularmcd(a, b) * b;
    }

    // ************************************************************************************************************************************
    //
    //  MENÚ DETERMINANTES
    //
    // ************************************************************************************************************************************



    public String CalcularDeterminante(int[][] m, int d) {

        // Builds the worked determinant of the d×d matrix m: header, the matrix, then either why
        // the determinant is 0 or a development that depends on the size. The developed cases for
        // sizes 2 to 5 finish with "= value", which CalcularInversa reads back, so a change to
        // that last line affects the inverse.
        String cadena = context.getString(R.string.divisioninicial);

        //  Matriz original
        // ----------------------------------------------------------------------------

        cadena += ImprimirMatriz(m, d, d, "A = ");

        // ****

        if(HayFilasNulas(m, d)){

            // The four checks run in this order and only the first hit is reported; each one means
            // the determinant is 0. The proportional checks fill fila1 and fila2 with 1-based line
            // numbers just before the message prints them.
            cadena += "\n*" + context.getString(R.string.noinversafila);

        }else if(HayColumnasNulas(m, d)){

            cadena += "\n*" + context.getString(R.string.noinversacolumna);

        }else if(HayFilasProporcionales(m, d)){

            cadena += "\n*" + context.getString(R.string.noinversafilaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversafilaproporcion2);

        }else if(HayColumnasProporcionales(m, d)){

            cadena += "\n*" + context.getString(R.string.noinversacolumnaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversacolumnaproporcion2);

        }else{


            // There is no default branch, so for d outside 1 to 5 only the header and the matrix
            // are returned.
            switch (d) {


                // ***********
                // 1 x 1
                // ***********

                case 1:


                    //  Desarrollo
                    // ----------------------------------------------------------------------------

                    cadena += context.getString(R.string.determinante1);

                    // Passing the value as cad2 puts |A| and its value on one line.
                    cadena += ImprimirDeterminanteTotal(m, d, d, "|A| = ", Long.toString(ResultadoDeterminante(m, d)));


                    break;

                // ***********
                // 2 x 2
                // ***********

                case 2:


                    //  Desarrollo
                    // ----------------------------------------------------------------------------

                    cadena += context.getString(R.string.determinante2);

                    cadena += ImprimirDeterminante(m, d, d, "|A| = ");

                    // Shows the cross products, then their values, then the difference. Example:
                    // rows 2, 3 and 1, 4 give 2·4 - (1·3), then 8 - 3, then 5. The products are
                    // int and can overflow for large entries.
                    cadena += "\n\t    = " + m[0][0] + "\u00b7" + m[1][1] + " - (" + m[1][0] + "\u00b7" + m[0][1] + ")\n\n\t    = " + m[0][0] * m[1][1] + " - " + m[1][0] * m[0][1] + "\n\n\t    = " + ResultadoDeterminante(m, d);


                    break;


                // ***********
                // 3 x 3
                // ***********


                case 3:


                    //  Desarrollo
                    // ----------------------------------------------------------------------------

                    cadena += context.getString(R.string.determinante3);

                    cadena += ImprimirDeterminante(m, d, d, "|A| = ");

                    // Rule of Sarrus: three products along the main diagonals minus three along
                    // the anti-diagonals, shown first as factors, then as products, then as two
                    // sums, and finally as ResultadoDeterminante's value, which uses the same
                    // formula.
                    cadena += "\n\t    = " + m[0][0] + "\u00b7" + m[1][1] + "\u00b7" + m[2][2] + " + " + m[0][1] + "\u00b7" + m[1][2] + "\u00b7" + m[2][0] + " + " + m[0][2] + "\u00b7" + m[1][0] + "\u00b7" + m[2][1] + " - (" + m[0][2] + "\u00b7" + m[1][1] + "\u00b7" + m[2][0] + " + " + m[0][1] + "\u00b7" + m[1][0] + "\u00b7" + m[2][2] + " + " + m[0][0] + "\u00b7" + m[1][2] + "\u00b7" + m[2][1] + ")" +
                            "\n\n\t    = "
                            + m[0][0] * m[1][1] * m[2][2] + " + " + m[0][1] * m[1][2] * m[2][0] + " + " + m[0][2] * m[1][0] * m[2][1] + " - (" + m[0][2] * m[1][1] * m[2][0] + " + " + m[0][1] * m[1][0] * m[2][2] + " + " + m[0][0] * m[1][2] * m[2][1] + ")" +
                            "\n\n\t    = "
                            + (m[0][0] * m[1][1] * m[2][2] + m[0][1] * m[1][2] * m[2][0] + m[0][2] * m[1][0] * m[2][1]) + " - " + (m[0][2] * m[1][1] * m[2][0] + m[0][1] * m[1][0] * m[2][2] + m[0][0] * m[1][2] * m[2][1]) +
                            "\n\n\t    = " + ResultadoDeterminante(m, d);


                    break;

                // ***********
                // 4 x 4
                // ***********

                case 4:


                    // Ajustes.getlongitud() selects the 4×4 method: 0 expands by cofactors along
                    // one line, 1 first clears a pivot's line with row or column operations, and
                    // any other value triangulates with DeterminanteGauss.
                    if(Ajustes.getlongitud()==0) { // Desarrollo por adjuntos de una fila o columna

                        //  Desarrollo
                        // ----------------------------------------------------------------------------

                        int desarrollo;
                        int pos;

                        // The expansion line is the one with most zeros; if m has no zeros, the
                        // one with most 1s or -1s; otherwise a random row or column. posicion and
                        // desarrollo are copied right away because the later searches overwrite
                        // them.
                        if(FilaColumnaCeros(m, d)){
                            pos = posicion;
                            desarrollo = this.desarrollo;
                        }else if(FilaColumnaUnos(m, d)){
                            pos = posicion;
                            desarrollo = this.desarrollo;
                        }else{
                            // nextInt(2) yields 0 (FILA) or 1 (COLUMNA), and nextInt(d) a 0-based
                            // line index.
                            Random r = new Random();
                            pos = r.nextInt(d);
                            desarrollo = r.nextInt(2);
                        }

                        int[][] mnuevo1;
                        int[][] mnuevo2;
                        int[][] mnuevo3;
                        int[][] mnuevo4;

                        int x1;
                        int x2;
                        int x3;
                        int x4;

                        // The four entries of the chosen line and their minors; each minor drops
                        // the entry's row and column, and the order of x1..x4 matches
                        // mnuevo1..mnuevo4.
                        if (desarrollo==FILA) {
                            cadena += (context.getString(R.string.determinante4fila) + " " + (pos + 1) + ":" );

                            x1 = m[pos][0];
                            x2 = m[pos][1];
                            x3 = m[pos][2];
                            x4 = m[pos][3];

                            mnuevo1 = MatrizAdjuntos(m, d, pos, 0);
                            mnuevo2 = MatrizAdjuntos(m, d, pos, 1);
                            mnuevo3 = MatrizAdjuntos(m, d, pos, 2);
                            mnuevo4 = MatrizAdjuntos(m, d, pos, 3);

                        } else {
                            cadena += (context.getString(R.string.determinante4columna) + " " + (pos+1) + ":");

                            x1 = m[0][pos];
                            x2 = m[1][pos];
                            x3 = m[2][pos];
                            x4 = m[3][pos];

                            mnuevo1 = MatrizAdjuntos(m, d, 0, pos);
                            mnuevo2 = MatrizAdjuntos(m, d, 1, pos);
                            mnuevo3 = MatrizAdjuntos(m, d, 2, pos);
                            mnuevo4 = MatrizAdjuntos(m, d, 3, pos);

                        }

                        // Cofactor signs (-1)^(row + column), counted from 1: for index k along
                        // the line the exponent is pos + k + 2, which is the same for a row or a
                        // column. Example: pos = 1 gives -, +, -, +. Math.pow returns a double
                        // that is cast back to int.
                        x1 = (int) (x1 * Math.pow(-1, pos + 2));
                        x2 = (int) (x2 * Math.pow(-1, pos + 3));
                        x3 = (int) (x3 * Math.pow(-1, pos + 4));
                        x4 = (int) (x4 * Math.pow(-1, pos + 5));

                        long r1 = ResultadoDeterminante(mnuevo1, d-1);
                        long r2 = ResultadoDeterminante(mnuevo2, d-1);
                        long r3 = ResultadoDeterminante(mnuevo3, d-1);
                        long r4 = ResultadoDeterminante(mnuevo4, d-1);


                        // Each term is drawn as its coefficient followed by the 3×3 minor in bars;
                        // the first term carries the "|A| =" label.
                        cadena += "\n" + ImprimirDeterminante(mnuevo1, d - 1, d - 1, "|A| = " + x1);

                        // A coefficient that is not positive is written as a minus sign and its
                        // absolute value, so a zero shows as "- 0".
                        if(x2 > 0) {
                            cadena += "\n" + ImprimirDeterminante(mnuevo2, d - 1, d - 1, "      + " + x2);
                        }else{
                            cadena += "\n" + ImprimirDeterminante(mnuevo2, d - 1, d - 1, "      - " + (-x2));
                        }

                        if(x3 > 0) {
                            cadena += "\n" + ImprimirDeterminante(mnuevo3, d - 1, d - 1, "      + " + x3);
                        }else{
                            cadena += "\n" + ImprimirDeterminante(mnuevo3, d - 1, d - 1, "      - " + (-x3));
                        }

                        if(x4 > 0) {
                            cadena += "\n" + ImprimirDeterminante(mnuevo4, d - 1, d - 1, "      + " + x4);
                        }else{
                            cadena += "\n" + ImprimirDeterminante(mnuevo4, d - 1, d - 1, "      - " + (-x4));
                        }

                        cadena += "\n\t    = " + x1 + "\u00b7" + "(" + r1 + ") ";

                        if (x2>0) {cadena += "+ " + x2;} else {cadena += "- " + (-x2);}
                        cadena += "\u00b7" + "(" + r2 + ") ";

                        if (x3>0) {cadena += "+ " + x3;} else {cadena += "- " + (-x3);}
                        cadena += "\u00b7" + "(" + r3 + ") ";

                        if (x4>0) {cadena += "+ " + x4;} else {cadena += "- " + (-x4);}
                        cadena += "\u00b7" + "(" + r4 + ")";

                        // Next the products coefficient·minor with the same sign rule, then their
                        // sum, which is the determinant.
                        cadena += "\n\n\t    = " + x1 * r1 + " ";

                        if (x2*r2>0) {cadena += "+ " + x2*r2 + " ";} else {cadena += "- " + (-x2*r2) + " ";}

                        if (x3*r3>0) {cadena += "+ " + x3*r3 + " ";} else {cadena += "- " + (-x3*r3) + " ";}

                        if (x4*r4>0) {cadena += "+ " + x4*r4;} else {cadena += "- " + (-x4*r4);}

                        // x is int and r is long, so each product and the sum are computed in
                        // long.
                        cadena += "\n\n\t    = " + (x1 * r1 + x2 * r2 + x3 * r3 + x4 * r4);

                    }else if(Ajustes.getlongitud() ==1){ // Ceros con un pivote y desarrollo por su adjunto

                        //  Desarrollo
                        // ----------------------------------------------------------------------------

                        int fila;
                        int columna;
                        int k;

                        // Pivot choice, in order of preference: the 1 or -1 in the line, among
                        // lines holding one, with most zeros, where k names the operations that
                        // clear that line; any 1 or -1 with a random k; a nonzero entry in the
                        // line with most zeros; or any nonzero entry. A ±1 pivot keeps every
                        // multiplier an integer.
                        if(HayFilaColumnaUnoCeros(m, d)){ // hay un 1 o -1 en una fila o columna con ceros
                            fila = this.fila1;
                            columna = this.fila2;
                            k = this.desarrollo;
                        }else if(HayFilaColumnaUno(m, d)){
                            fila = this.fila1;
                            columna = this.fila2;
                            Random r = new Random();
                            k = r.nextInt(2);
                        }else if(FilaColumnaCeros(m, d)){
                            Random r = new Random();
                            // desarrollo tells whether the line with most zeros is a row (FILA) or
                            // a column. A nonzero pivot is drawn at random from that line, and k
                            // is flipped so the operations clear that same line, which already
                            // needs fewer of them. The loops end because zero rows and columns
                            // were ruled out before the switch.
                            k = this.desarrollo;
                            if(k == FILA) {
                                fila = this.posicion;
                                do {
                                    columna = r.nextInt(d);
                                } while (m[fila][columna] == 0);
                                k = COLUMNA;
                            }else{
                                columna = this.posicion;
                                do {
                                    fila = r.nextInt(d);
                                } while (m[fila][columna] == 0);
                                k = FILA;
                            }
                            Log.d("HOLA3", fila + "   " + columna + "    " + k);
                        }else{
                            // Reached only when m has no zero at all, so the first random draw is
                            // always accepted.
                            Random r = new Random();
                            do{
                                fila = r.nextInt(d);
                                columna = r.nextInt(d); // para que el pivote no sea un cero
                            }while(m[fila][columna] == 0);
                            k = r.nextInt(2);
                        }

                        // With k == FILA the pivot's column is the one being cleared, so that
                        // column number is announced; otherwise the pivot's row.
                        if (k==FILA) {
                            cadena += (context.getString(R.string.determinante40columna) + " " + (columna + 1));
                        } else {
                            cadena += (context.getString(R.string.determinante40fila) + " " + (fila + 1));
                        }

                        cadena += context.getString(R.string.determinante40pivote) + " " + m[fila][columna] + context.getString(R.string.determinante40);
                        cadena += ImprimirDeterminante(m, d, d, "|A| = ");
                        cadena += "\n\n";


                        // ******************
                        //  Con Gauss
                        // ******************

                        String[][] cad = new String[d][d];

                        // Copia de la matriz en cadena

                        for(int i=0; i<d; i++) {
                            for(int j=0; j<d; j++){
                                // The entries become text because the row operations below can
                                // produce fractions.
                                cad[i][j] = m[i][j] + "";
                            }
                        }

                        // With k == FILA, a multiple of the pivot row is subtracted from every
                        // other row that has a nonzero in the pivot column, leaving the pivot
                        // alone in its column. k == COLUMNA does the same with columns along the
                        // pivot's row. The pivot line is never changed and each other line is
                        // changed once, so every line is still integer strings when it is read.
                        if (k==FILA) {

                            // Lines whose entry is already "0" need no operation and produce no
                            // step.
                            for(int i=0; i<d; i++){
                                if(i != fila){
                                    if(!cad[i][columna].equals("0")) {
                                        cad = MatrizConCerosFilaAFila(cad, d, fila, columna, k, i);
                                        cadena += OperacionFilaAFila(k, fila, columna, i);
                                        cadena += ":\n\n" + ImprimirDeterminante(cad, d, d, "   |A| = ") + "\n\n";
                                    }
                                }
                            }
                        } else {

                            for(int i=0; i<d; i++){
                                if(i != columna){
                                    if(!cad[fila][i].equals("0")) {
                                        cad = MatrizConCerosFilaAFila(cad, d, fila, columna, k, i);
                                        cadena += OperacionFilaAFila(k, fila, columna, i);
                                        cadena += ":\n\n" + ImprimirDeterminante(cad, d, d, "   |A| = ") + "\n\n";
                                    }
                                }
                            }
                        }

                        // Clears fractions row by row and multiplies the factors used into
                        // denominador, so |A| equals the new matrix's determinant divided by that
                        // value.
                        int[][] m_sin_den = MatrizSinDenominadores(cad, d);

                        // A nonzero denominador means some row was scaled, so its reciprocal is
                        // written in front of the determinant.
                        if(denominador != 0) {
                            cadena += context.getString(R.string.determinantesinden) + " 1/" + denominador + context.getString(R.string.determinantesinden1) + ImprimirDeterminante(m_sin_den, d, d, "|A| = 1/" + denominador) + "\n";
                        }else{
                            cadena += context.getString(R.string.determinantegaussresultado);
                        }

                        // After clearing, the pivot is the only nonzero entry in its line, so
                        // expanding along that line leaves a single term:
                        // pivot·(-1)^(fila+columna)·minor. The pivot's row held only integers and
                        // was not rescaled, so the pivot keeps its original value.
                        int x = (int) (m_sin_den[fila][columna] * Math.pow(-1, fila + columna));
                        int[][] mnuevo = MatrizAdjuntos(m_sin_den, d, fila, columna);
                        long r = ResultadoDeterminante(mnuevo, d-1);

                        if(denominador != 0) {
                            // Example: denominador 6, x = 2 and minor value r = 9 give 1/6·2·9 =
                            // 3. The cast applies to x before the product, and the division
                            // truncates toward zero.
                            cadena += ImprimirDeterminante(mnuevo, d - 1, d - 1, "    = 1/" + denominador + "\u00b7" + x) + "\n\t    = 1/" + denominador + "\u00b7" + x + "\u00b7" + r + " = " + (long) x * r / denominador;
                        }else{
                            cadena += ImprimirDeterminante(mnuevo, d - 1, d - 1, "|A| = " + x) + "\n\t    = " + x + "\u00b7" + r + " = " + x*r;
                        }


                        // ******************
                        //  Fin Gauss
                        // ******************

                    }else{ // Triangulación por Gauss

                        // Triangulation produces fractions, so it works on a text copy of m.
                        String[][] cad = new String[d][d];

                        for(int i=0; i<d; i++) {
                            for(int j=0; j<d; j++){
                                cad[i][j] = Integer.toString(m[i][j]);
                            }
                        }

                        cadena += context.getString(R.string.determinantegauss);
                        // ImprimirDeterminante runs before DeterminanteGauss in this
                        // concatenation, so the matrix is printed before the reduction changes cad
                        // in place.
                        cadena += ImprimirDeterminante(cad, d, d, "|A| = ") + DeterminanteGauss(cad, d);

                    }

                    break;

                // ***********
                // 5 x 5
                // ***********

                case 5:

                    // Ajustes.getlongitud2() == 0 reduces the 5×5 through two rounds of pivot
                    // clearing and expansion, ending with a 3×3 minor; any other value uses Gauss
                    // triangulation.
                    if(Ajustes.getlongitud2() == 0) { // Ceros con un pivote, dos veces

                        //  Desarrollo
                        // ----------------------------------------------------------------------------

                        int k;
                        int fila;
                        int columna;

                        // The first round picks its pivot by the same rules as the 4×4 pivot
                        // method.
                        if(HayFilaColumnaUnoCeros(m, d)){ // hay un 1 o -1 en una fila o columna con ceros
                            fila = this.fila1;
                            columna = this.fila2;
                            k = this.desarrollo;
                        }else if(HayFilaColumnaUno(m, d)){
                            fila = this.fila1;
                            columna = this.fila2;
                            Random r = new Random();
                            k = r.nextInt(2);
                        }else if(FilaColumnaCeros(m, d)){
                            Random r = new Random();
                            k = this.desarrollo;
                            if(k == FILA) {
                                fila = this.posicion;
                                do {
                                    columna = r.nextInt(d);
                                } while (m[fila][columna] == 0);
                                k = COLUMNA;
                            }else{
                                columna = this.posicion;
                                do {
                                    fila = r.nextInt(d);
                                } while (m[fila][columna] == 0);
                                k = FILA;
                            }
                            Log.d("HOLA3", fila + "   " + columna + "    " + k);
                        }else{
                            Random r = new Random();
                            do{
                                fila = r.nextInt(d);
                                columna = r.nextInt(d); // para que el pivote no sea un cero
                            }while(m[fila][columna] == 0);
                            k = r.nextInt(2);
                        }

                        if (k==FILA) {
                            cadena += (context.getString(R.string.determinante40columna) + " " + (columna + 1));
                        } else {
                            cadena += (context.getString(R.string.determinante40fila) + " " + (fila + 1));
                        }

                        cadena += context.getString(R.string.determinante40pivote) + " " + m[fila][columna] + context.getString(R.string.determinante40);
                        cadena += ImprimirDeterminante(m, d, d, "|A| = ");
                        cadena += "\n\n";


                        // ******************
                        //  Con Gauss
                        // ******************

                        String[][] cad = new String[d][d];

                        // Copia de la matriz en cadena

                        for (int i = 0; i < d; i++) {
                            for (int j = 0; j < d; j++) {
                                cad[i][j] = m[i][j] + "";
                            }
                        }

                        if (k==FILA) {

                            for(int i=0; i<d; i++){
                                if(i != fila){
                                    if(!cad[i][columna].equals("0")) {
                                        cad = MatrizConCerosFilaAFila(cad, d, fila, columna, k, i);
                                        cadena += OperacionFilaAFila(k, fila, columna, i);
                                        cadena += ":\n\n" + ImprimirDeterminante(cad, d, d, "   |A| = ") + "\n\n";
                                    }
                                }
                            }
                        } else {

                            for(int i=0; i<d; i++){
                                if(i != columna){
                                    if(!cad[fila][i].equals("0")) {
                                        cad = MatrizConCerosFilaAFila(cad, d, fila, columna, k, i);
                                        cadena += OperacionFilaAFila(k, fila, columna, i);
                                        cadena += ":\n\n" + ImprimirDeterminante(cad, d, d, "   |A| = ") + "\n\n";
                                    }
                                }
                            }
                        }

                        // Scaling factors from this round go into denominador; the second round
                        // adds its own factors on top of them.
                        int[][] m_sin_den = MatrizSinDenominadores(cad, d);

                        // Unlike the 4×4 path, nothing is written here when no row was scaled; the
                        // branch below names the cleared line instead.
                        if(denominador != 0) {
                            cadena += context.getString(R.string.determinantesinden) + " 1/" + denominador + ":\n\n" + ImprimirDeterminante(m_sin_den, d, d, "|A| = 1/" + denominador) + "\n";
                        }

                        // ******************
                        //  Fin Gauss
                        // ******************

                        int x = (int) (m_sin_den[fila][columna] * Math.pow(-1, fila + columna));
                        // num_den is the running text of everything outside the determinant; it
                        // starts as the signed pivot and grows to the form 1/den·x·1/den2·x2.
                        String num_den = "" + x;

                        // mnuevo is the 4×4 minor of the cleared and scaled matrix, the input of
                        // the second round.
                        int[][] mnuevo = MatrizAdjuntos(m_sin_den, d, fila, columna);

                        // The minor is drawn with the factors in front of it, as the current
                        // expression for |A|.
                        if(denominador != 0) {
                            num_den = "1/" + denominador + "\u00b7" + x;
                            cadena += ImprimirDeterminante(mnuevo, d - 1, d - 1, "    = " + num_den) + "\n\n";
                        }else{
                            // With no scaling, the message is determinantesnodencolumna when a
                            // column was cleared (k == FILA) and determinantesnodenfila otherwise.
                            if (k == FILA) {
                                cadena += context.getString(R.string.determinantesnodencolumna);
                            } else {
                                cadena += context.getString(R.string.determinantesnodenfila);
                            }
                            cadena += ImprimirDeterminante(mnuevo, d - 1, d - 1, "|A| = " + num_den) + "\n\n";
                        }

                        // From here on d is the size of the 4×4 minor, and the second round
                        // repeats the first on mnuevo.
                        d--;

                        // ****

                        if(HayFilaColumnaUnoCeros(mnuevo, d)){
                            // The searches now run on the minor and overwrite fila1, fila2,
                            // posicion and desarrollo from the first round; all indices refer to
                            // the minor.
                            fila = this.fila1;
                            columna = this.fila2;
                            k = this.desarrollo;
                        }else if(HayFilaColumnaUno(mnuevo, d)){
                            fila = this.fila1;
                            columna = this.fila2;
                            Random r = new Random();
                            k = r.nextInt(2);
                        }else if(FilaColumnaCeros(mnuevo, d)){
                            Random r = new Random();
                            k = this.desarrollo;
                            if(k == FILA) {
                                fila = this.posicion;
                                do {
                                    columna = r.nextInt(d);
                                } while (mnuevo[fila][columna] == 0);
                                k = COLUMNA;
                            }else{
                                columna = this.posicion;
                                do {
                                    fila = r.nextInt(d);
                                } while (mnuevo[fila][columna] == 0);
                                k = FILA;
                            }
                            Log.d("HOLA3", fila + "   " + columna + "    " + k);
                        }else{
                            Random r = new Random();
                            do{
                                fila = r.nextInt(d);
                                columna = r.nextInt(d); // para que el pivote no sea un cero
                            }while(mnuevo[fila][columna] == 0);
                            k = r.nextInt(2);
                        }

                        // The message names the line cleared in the minor, numbered from 1 within
                        // the minor.
                        if (k==FILA) {
                            cadena += (context.getString(R.string.determinantesmismometodocolumna) + " " + (columna + 1));
                        } else {
                            cadena += (context.getString(R.string.determinantesmismometodofila) + " " + (fila + 1));
                        }

                        cadena += context.getString(R.string.determinante40pivote) + " " + mnuevo[fila][columna] + context.getString(R.string.determinante40);
                        // The minor is drawn with the first round's factors in front.
                        cadena += ImprimirDeterminante(mnuevo, d, d, "|A| = " + num_den);
                        cadena += "\n\n";


                        // ******************
                        //  Con Gauss
                        // ******************

                        cad = new String[d][d];

                        // Copia de la matriz en cadena

                        for (int i = 0; i < d; i++) {
                            for (int j = 0; j < d; j++) {
                                // mnuevo holds only integers after MatrizSinDenominadores, so
                                // MatrizConCerosFilaAFila can parse every entry it reads.
                                cad[i][j] = mnuevo[i][j] + "";
                            }
                        }

                        if (k==FILA) {

                            for(int i=0; i<d; i++){
                                if(i != fila){
                                    if(!cad[i][columna].equals("0")) {
                                        cad = MatrizConCerosFilaAFila(cad, d, fila, columna, k, i);
                                        cadena += OperacionFilaAFila(k, fila, columna, i);
                                        cadena += ":\n\n" + ImprimirDeterminante(cad, d, d, "   |A| = " + num_den) + "\n\n";
                                    }
                                }
                            }
                        } else {

                            for(int i=0; i<d; i++){
                                if(i != columna){
                                    if(!cad[fila][i].equals("0")) {
                                        cad = MatrizConCerosFilaAFila(cad, d, fila, columna, k, i);
                                        cadena += OperacionFilaAFila(k, fila, columna, i);
                                        cadena += ":\n\n" + ImprimirDeterminante(cad, d, d, "   |A| = " + num_den) + "\n\n";
                                    }
                                }
                            }
                        }

                        // This call multiplies any new row factors into the same denominador, so
                        // at the end it holds the factors of both rounds. Only this round's new
                        // factor, if any, is added to num_den, which already shows the first one.
                        int denominador1 = denominador;
                        m_sin_den = MatrizSinDenominadores(cad, d);

                        if(denominador != denominador1) {
                            // When the first round scaled nothing, the whole new denominador is
                            // this round's factor; otherwise the ratio is. Example: 6 after round
                            // one and 30 after round two give a new factor of 5.
                            int nuevo = denominador1 == 0 ? denominador : denominador / denominador1;
                            num_den += "\u00b7" + "1/" + nuevo;
                            cadena += context.getString(R.string.determinantesinden) + " 1/" + nuevo + context.getString(R.string.determinantesinden1) + ImprimirDeterminante(m_sin_den, d, d, "|A| = " + num_den) + "\n";
                        }else{
                            cadena += context.getString(R.string.determinantegaussresultado);
                        }

                        // ******************
                        //  Fin Gauss
                        // ******************

                        int x2 = (int) (m_sin_den[fila][columna] * Math.pow(-1, fila + columna));
                        // x2 is the second signed pivot; the determinant is x·x2·r divided by all
                        // the factors.
                        num_den += "\u00b7" + x2;

                        // The 3×3 minor of the second pivot; ResultadoDeterminante evaluates it
                        // with the rule of Sarrus.
                        mnuevo = MatrizAdjuntos(m_sin_den, d, fila, columna);
                        long r = ResultadoDeterminante(mnuevo, d-1);

                        if(denominador != 0) {
                            // Example: x = 2, x2 = -1, r = 15 and denominador 5 give 2·(-1)·15/5 =
                            // -6, computed in long once x is cast.
                            cadena += ImprimirDeterminante(mnuevo, d - 1, d - 1, "    = " + num_den) + "\n\t    = " + num_den + "\u00b7" + r + " = " + (long) x * x2 * r / denominador;
                        }else{
                            cadena += ImprimirDeterminante(mnuevo, d - 1, d - 1, "|A| = " + num_den) + "\n\t    = " + num_den + "\u00b7" + r + " = " + (long) x * x2 * r;
                        }


                    }else{ // Triangulación por Gauss

                        String[][] cad = new String[d][d];

                        for(int i=0; i<d; i++) {
                            for(int j=0; j<d; j++){
                                cad[i][j] = Integer.toString(m[i][j]);
                            }
                        }

                        cadena += context.getString(R.string.determinantegauss);
                        cadena += ImprimirDeterminante(cad, d, d, "|A| = ") + DeterminanteGauss(cad, d);

                    }

                    break;
            }
        }

        return cadena;

    }



    /**
     * Writes one step of the pivot clearing as text, "♦ Fi = Fi - qFp" for rows or the same with C
     * for columns, where q is elem_poner from the MatrizConCerosFilaAFila call just made for line
     * i. The pivot line is fila for row operations and columna for column operations; all labels
     * are 1-based.
     */
    public String OperacionFilaAFila(int desarrollo, int fila, int columna, int i){

        String cad = "";

        if(desarrollo==FILA) {
            // A multiplier with a minus sign is written as the addition of its absolute value, and
            // a multiplier of 1 or -1 is left out. Example: q = "-3/2", i = 2 and fila = 0 give "♦
            // F3 = F3 + 3/2F1".
            if (elem_poner.indexOf("-") == -1) {
                cad += "\t\u2666 F" + (i + 1) + " = F" + (i + 1) + " - ";
                if (!elem_poner.equals("1")) {
                    cad += elem_poner;
                }
                cad += "F" + (fila + 1);
            } else {
                cad += "\t\u2666 F" + (i + 1) + " = F" + (i + 1) + " + ";
                if (!elem_poner.equals("-1")) {
                    cad += elem_poner.replace("-", "");
                }
                cad += "F" + (fila + 1);
            }
        }else{
            if (elem_poner.indexOf("-") == -1) {
                cad += "\t\u2666 C" + (i + 1) + " = C" + (i+1) + " - ";
                if (!elem_poner.equals("1")) {
                    cad += elem_poner;
                }
                cad += "C" + (columna + 1);
            } else {
                cad += "\t\u2666 C" + (i + 1) + " = C" + (i + 1) + " + ";
                if (!elem_poner.equals("-1")) {
                    cad += elem_poner.replace("-", "");
                }
                cad += "C" + (columna + 1);
            }
        }

        return cad;

    }

    /**
     * Reduces the text matrix m in place, column by column, to upper triangular form with 1s on
     * the diagonal, writing each row operation and the matrix after it. A diagonal entry becomes 1
     * by dividing its row, with the divisor kept as a factor outside, or, when it is 0, by adding
     * a lower row divided by that row's entry. Entries below are then cleared with the unit pivot.
     * Checks after every step end the reduction early when they find the determinant is 0.
     */
    public String DeterminanteGauss(String[][] m, int d){

        int p;
        int num;
        int den;
        int num1;
        int den1;
        int fnum;
        int fden;
        double valor_fuera;

        String solucion;
        String solucion_sim;
        String res;
        String cad_fuera;

        // valor_fuera is the numeric product of the factors divided out of rows; cad_fuera is the
        // same product as text, used in the labels.
        valor_fuera = 1;
        cad_fuera = "";

        String cadena = "\n\n";

        // For each column j the row loop reaches the diagonal (i == j) before the rows below, so
        // every elimination uses a pivot already equal to 1; rows above j are left alone in this
        // column.
        for(int j=0; j<d; j++){
            for(int i=0; i<d; i++){
                if(i == j){     // elemento de la diagonal principal
                    p = m[i][i].indexOf("/");
                    if(p != -1){
                        num = Integer.parseInt(m[i][i].substring(0, p));
                        den = Integer.parseInt(m[i][i].substring(p + 1));
                    }else{
                        num = Integer.parseInt(m[i][i]);
                        den = 1;
                    }

                    if(m[i][i].equals("1")){    // Si es un 1 no hago nada
                        // no se hace nada
                    }else{
                        // A zero pivot cannot be divided by, so a lower row with a nonzero entry
                        // in column j is added instead, which leaves the determinant unchanged.
                        if(m[i][i].equals("0")){ // Si es un 0 le sumo una fila inferior con elemento no nulo en la columna

                            String elemento = null;
                            int t;

                            // The search may start at i because m[i][j] is "0", so the row found
                            // is always below i.
                            for(t=i; t<d; t++){
                                if(!m[t][j].equals("0")){
                                    elemento = m[t][j];
                                    break;
                                }
                            }

                            // No nonzero entry at or below the diagonal in this column means the
                            // determinant is 0.
                            if(elemento == null){
                                cadena += context.getString(R.string.noinversacolumna);
                                return cadena;
                            }

                            // Numerator and denominator are swapped into fden and fnum so that
                            // fnum/fden equals 1/elemento. Example: elemento "-2/3" gives fnum = 3
                            // and fden = -2.
                            p = m[t][j].indexOf("/");
                            if(p != -1){
                                fden = Integer.parseInt(m[t][j].substring(0, p));
                                fnum = Integer.parseInt(m[t][j].substring(p + 1));
                            }else{
                                fden = Integer.parseInt(m[t][j]);
                                fnum = 1;
                            }

                            // For every column k, row i becomes row i + (1/elemento)·row t over a
                            // common denominator, num1/den1 + (num/den)(fnum/fden); in column j
                            // this gives 0 + 1 = 1. The products are computed in int and can
                            // overflow before they are widened to long.
                            for(int k=0; k<d; k++){
                                p = m[t][k].indexOf("/");
                                if(p != -1){
                                    num = Integer.parseInt(m[t][k].substring(0, p));
                                    den = Integer.parseInt(m[t][k].substring(p + 1));
                                }else{
                                    num = Integer.parseInt(m[t][k]);
                                    den = 1;
                                }

                                p = m[i][k].indexOf("/");
                                if(p != -1){
                                    num1 = Integer.parseInt(m[i][k].substring(0, p));
                                    den1 = Integer.parseInt(m[i][k].substring(p + 1));
                                }else{
                                    num1 = Integer.parseInt(m[i][k]);
                                    den1 = 1;
                                }

                                res = SimplificarResultado(num1 * den * fden + num * den1 * fnum, den * den1 * fden);
                                if(res!=null){
                                    m[i][k] = res;
                                }else{
                                    m[i][k] = (num1 * den * fden + num * den1 * fnum) + "/" + (den * den1 * fden);
                                }
                            }

                            //
                            // Escribir paso
                            //

                            if(elemento.indexOf("/") == -1 && elemento.indexOf("-") == -1) {
                                cadena += "\t\u2666 F" + (i + 1) + " = F" + (i + 1) + " + ";
                                if(!elemento.equals("1")){
                                    cadena += "1/" + elemento;
                                }
                                cadena += "F" + (t + 1);
                            }else{
                                cadena += "\t\u2666 F" + (i + 1) + " = F" + (i + 1) + " + ";
                                if(!elemento.equals("-1")){
                                    cadena += "1/(" + elemento + ")";
                                }
                                cadena += "F" + (t + 1);
                            }

                            // The label shows the factors taken out so far in front of the
                            // determinant.
                            cadena += ":\n\n" + ImprimirDeterminante(m, d, d, "   |A| = " + cad_fuera) + "\n\n";

                            // ****

                            if(HayFilasNulas(m, d)){

                                // Each row operation can reveal a zero or proportional line; any
                                // hit ends the reduction with that message instead of a value.
                                cadena += context.getString(R.string.noinversafila);
                                return cadena;
                            }else if(HayColumnasNulas(m, d)){

                                cadena += context.getString(R.string.noinversacolumna);
                                return cadena;
                            }else if(HayFilasProporcionales(m, d)){

                                cadena += context.getString(R.string.noinversafilaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversafilaproporcion2);
                                return cadena;
                            }else if(HayColumnasProporcionales(m, d)){

                                cadena += context.getString(R.string.noinversacolumnaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversacolumnaproporcion2);
                                return cadena;
                            }
                        }else{ // Si no es un 0 ni un 1 multiplico la fila por 1/(valor_elemento)
                            // Divides row i by its diagonal value num/den by multiplying each
                            // entry by den/num, so the diagonal becomes 1 and num/den moves
                            // outside the determinant. Example: row 2, 4, 1 becomes 1, 2, 1/2 with
                            // factor 2.
                            solucion = m[i][i];

                            for(int k=0; k<d; k++){
                                p = m[i][k].indexOf("/");
                                if(p != -1){
                                    num1 = Integer.parseInt(m[i][k].substring(0, p));
                                    den1 = Integer.parseInt(m[i][k].substring(p + 1));
                                }else{
                                    num1 = Integer.parseInt(m[i][k]);
                                    den1 = 1;
                                }

                                res = SimplificarResultado(num1 * den, den1 * num);
                                if(res!=null){
                                    m[i][k] = res;
                                }else{
                                    m[i][k] = (num1 * den) + "/" + (den1 * num);
                                }

                            }

                            // Valor que queda fuera del determinante

                            valor_fuera = num * valor_fuera / den;
                            // The factor is written in reduced form and appended to cad_fuera with
                            // a middle dot.
                            res = SimplificarResultado(num, den);
                            if(res!=null){
                                solucion_sim = res;
                            }else{
                                solucion_sim = num + "/" + den;
                            }

                            if(cad_fuera.equals("")){
                                cad_fuera = solucion_sim;
                            }else{
                                cad_fuera += "\u00b7" + solucion_sim;
                            }

                            //
                            // Escribir paso
                            //

                            if(solucion.indexOf("/") == -1 && solucion.indexOf("-") == -1 ) {
                                // Example: diagonal "3" in row 2 gives "♦ F2 = 1/3F2"; a fraction
                                // or a negative value is wrapped as "1/(…)".
                                cadena += "\t\u2666 F" + (i + 1) + " = " + 1 + "/" + solucion + "F" + (i + 1);
                            }else{
                                cadena += "\t\u2666 F" + (i + 1) + " = ";
                                if(!solucion.equals("-1")){
                                    cadena += "1/(" + solucion + ")";
                                }
                                cadena += "F" + (i + 1);
                            }

                            cadena += ":\n\n" + ImprimirDeterminante(m, d, d, "   |A| = " + cad_fuera) + "\n\n";

                            // ****

                            if(HayFilasNulas(m, d)){

                                cadena += context.getString(R.string.noinversafila);
                                return cadena;
                            }else if(HayColumnasNulas(m, d)){

                                cadena += context.getString(R.string.noinversacolumna);
                                return cadena;
                            }else if(HayFilasProporcionales(m, d)){

                                cadena += context.getString(R.string.noinversafilaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversafilaproporcion2);
                                return cadena;
                            }else if(HayColumnasProporcionales(m, d)){

                                cadena += context.getString(R.string.noinversacolumnaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversacolumnaproporcion2);
                                return cadena;
                            }
                        }
                    }
                }else{
                    // Below the diagonal: row j already has a 1 in column j, so subtracting
                    // m[i][j]·row j sets m[i][j] to 0 and leaves the determinant unchanged.
                    if(i > j){  // Para los elementos que hay por debajo de la diagonal principal
                        if(!m[i][j].equals("0")) {
                            p = m[i][j].indexOf("/");
                            if(p != -1){
                                fnum = Integer.parseInt(m[i][j].substring(0, p));
                                fden = Integer.parseInt(m[i][j].substring(p + 1));
                            }else{
                                fnum = Integer.parseInt(m[i][j]);
                                fden = 1;
                            }
                            solucion = m[i][j];

                            for (int k = 0; k < d; k++) {

                                p = m[j][k].indexOf("/");
                                if(p != -1){
                                    num = Integer.parseInt(m[j][k].substring(0, p));
                                    den = Integer.parseInt(m[j][k].substring(p + 1));
                                }else{
                                    num = Integer.parseInt(m[j][k]);
                                    den = 1;
                                }

                                p = m[i][k].indexOf("/");
                                if(p != -1){
                                    num1 = Integer.parseInt(m[i][k].substring(0, p));
                                    den1 = Integer.parseInt(m[i][k].substring(p + 1));
                                }else{
                                    num1 = Integer.parseInt(m[i][k]);
                                    den1 = 1;
                                }

                                // num1/den1 - (num/den)(fnum/fden) over one denominator. Example:
                                // row j = 1, 2 and row i = 3, 5 give 3 - 3·1 = 0 and 5 - 3·2 = -1.
                                res = SimplificarResultado(num1 * den * fden - num * den1 * fnum, den * den1 * fden);
                                if(res!=null){
                                    m[i][k] = res;
                                }else{
                                    m[i][k] = (num1 * den * fden - num * den1 * fnum) + "/" + (den * den1 * fden);
                                }


                            }

                            //
                            // Escribir paso
                            //

                            if(solucion.indexOf("-") == -1) {
                                // Written as "Fi = Fi - sFj", or with "+" and the absolute value
                                // when s has a minus sign, leaving out a coefficient of 1.
                                cadena += "\t\u2666 F" + (i + 1) + " = F" + (i + 1) + " - ";
                                if(!solucion.equals("1")){
                                    cadena += solucion;
                                }
                                cadena += "F" + (j + 1);
                            }else{
                                cadena += "\t\u2666 F" + (i + 1) + " = F" + (i + 1) + " + ";
                                if(!solucion.equals("-1")){
                                    cadena += solucion.replace("-", "");
                                }
                                cadena += "F" + (j + 1);
                            }

                            cadena += ":\n\n" + ImprimirDeterminante(m, d, d, "   |A| = " + cad_fuera) + "\n\n";

                            // ****

                            if(HayFilasNulas(m, d)){

                                cadena += context.getString(R.string.noinversafila);
                                return cadena;
                            }else if(HayColumnasNulas(m, d)){

                                cadena += context.getString(R.string.noinversacolumna);
                                return cadena;
                            }else if(HayFilasProporcionales(m, d)){

                                cadena += context.getString(R.string.noinversafilaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversafilaproporcion2);
                                return cadena;
                            }else if(HayColumnasProporcionales(m, d)){

                                cadena += context.getString(R.string.noinversacolumnaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversacolumnaproporcion2);
                                return cadena;
                            }
                        }
                    }
                }
            }
        }


        // The reduced matrix is unit upper triangular, so its determinant is 1 and |A| is the
        // product of the factors taken out, rounded to the nearest int from the double, which can
        // fall just below it (-71.99…). Example: factors 2 and 3/2 give 2·3/2·1 = 3.
        cadena += context.getString(R.string.determinantegaussresultado) + "\t|A| = ";

        // An empty cad_fuera means no row was divided, so the product of the factors is 1.
        if(cad_fuera.equals("")){
            cadena += "1";
        }else{
            cadena += cad_fuera + "\u00b7" + "1" + " = " + (int) Math.round(valor_fuera);
        }

        return cadena;
    }

    /**
     * Returns an int copy of m in which each row holding fractions is multiplied by the lcm of its
     * denominators; that lcm is also multiplied into denominador, so det(m) =
     * det(result)/denominador when denominador started at 0. Rows without "/" are parsed as they
     * are.
     */
    private int[][] MatrizSinDenominadores(String[][] m, int d){

        int den_mcm;
        int numerador;
        int den;
        int p;

        for(int i=0; i<d; i++){
            for(int j=0; j<d; j++){

                // Debug logging of every entry; it has no effect on the result.
                Log.d("matriz", "" + m[i][j]);
            }
        }

        int[][] m_new = new int[d][d];

        for(int i=0; i<d; i++){
            // den_mcm restarts at 1 for each row, so every row gets its own factor.
            den_mcm = 1;
            for(int j=0; j<d; j++){

                p = m[i][j].indexOf("/");
                if(p!=-1){
                    Log.d("valor den", den_mcm + " i" + i + " j" + j + "matriz[i][j]" + m[i][j]);
                    // Example: for the row "1/2", "-1/3", "4" the lcm goes 1 → 2 → 6, and the row
                    // becomes 3, -2, 24.
                    den_mcm = (int) Calcularmcm(Integer.parseInt(m[i][j].substring(p + 1)), den_mcm);
                }

            }

            if(den_mcm != 1){

                // 0 means no factor has been recorded, so the first lcm is stored instead of being
                // multiplied into 0.
                if(this.denominador == 0) {
                    this.denominador = den_mcm;
                }else{
                    this.denominador *= den_mcm;
                }

                for(int j=0; j<d; j++){
                    den = 1;
                    p = m[i][j].indexOf("/");
                    if(p != -1){    // Hay un denominador
                        numerador = Integer.parseInt(m[i][j].substring(0, p));
                        den = Integer.parseInt(m[i][j].substring(p + 1));
                    }else{
                        numerador = Integer.parseInt(m[i][j]);
                    }

                    // numerador·lcm/den is exact because den divides the lcm; the multiplication
                    // happens first, in int.
                    m_new[i][j] = numerador * den_mcm / den;
                }
            }else{
                for(int j=0; j<d; j++){
                    m_new[i][j] = Integer.parseInt(m[i][j]);
                }
            }
        }

        return m_new;
    }

    /**
     * Returns a new text matrix in which every line other than the pivot's has had the matching
     * multiple of the pivot line subtracted, clearing the pivot's column (FILA) or row (COLUMNA)
     * in one pass. Each line is computed from the unchanged int input, which gives the same result
     * as working line by line because the pivot line never changes. Unlike
     * MatrizConCerosFilaAFila, it does not set elem_poner.
     */
    private String[][] MatrizConCeros(int[][] m, int d, int fila, int columna, int desarrollo){

        String[][] m_new = new String[d][d];
        String solucion;
        int den;
        int num;

        if(desarrollo==FILA) {
            for(int i=0; i<d; i++){
                if(i != fila){
                    num = m[i][columna];
                    den = m[fila][columna];
                    // A zero pivot leaves the line as it is.
                    if(den==0){
                        for(int j=0; j<d; j++){
                            m_new[i][j] = Integer.toString(m[i][j]);
                        }
                    }else {
                        for (int j = 0; j < d; j++) {
                            // m[i][j] - (num/den)·m[fila][j] over denominator den. Example: pivot
                            // 2, num 3 and entries 5 and 4 give (10 - 12)/2 = -1.
                            solucion = SimplificarResultado(m[i][j] * den - m[fila][j] * num, den);
                            if(solucion!=null){
                                m_new[i][j] = solucion;
                            }else{
                                m_new[i][j] = m[i][j] * den - m[fila][j] * num + "/" + den;
                            }

                        }
                    }
                }else{
                    for(int j=0; j<d; j++){
                        m_new[i][j] = Integer.toString(m[i][j]);
                    }
                }
            }
        } else{
            for(int j=0; j<d; j++){
                if(j != columna){
                    num = m[fila][j];
                    den = m[fila][columna];
                    if(den==0){
                        for(int i=0; i<d; i++){
                            m_new[i][j] = Integer.toString(m[i][j]);
                        }
                    }else {
                        for (int i = 0; i < d; i++) {
                            // Column case: m[i][j] - (num/den)·m[i][columna], so column j gets a 0
                            // in the pivot's row.
                            solucion = SimplificarResultado(m[i][j] * den - m[i][columna] * num, den);
                            if(solucion!=null){
                                m_new[i][j] = solucion;
                            }else{
                                m_new[i][j] = m[i][j] * den - m[i][columna] * num + "/" + den;
                            }

                        }
                    }
                }else{
                    for(int i=0; i<d; i++){
                        m_new[i][j] = Integer.toString(m[i][j]);
                    }
                }
            }
        }

        return m_new;
    }

    /**
     * Clears one entry. For FILA, row i loses (m[i][columna]/pivot) times the pivot row, making
     * m[i][columna] 0; for COLUMNA, column i loses (m[fila][i]/pivot) times the pivot column. m is
     * changed in place and returned, and the multiplier is stored in elem_poner for
     * OperacionFilaAFila. The entries read must be integer text because they go through
     * Integer.parseInt.
     */
    private String[][] MatrizConCerosFilaAFila(String[][] m, int d, int fila, int columna, int desarrollo, int i){

        String simplificar;

        if(desarrollo==FILA) {
            int num = Integer.parseInt(m[i][columna]);
            int den = Integer.parseInt(m[fila][columna]);

            // Example: num 3 and pivot 2 give elem_poner "3/2"; num 4 and pivot 2 give "2"; num 1
            // and pivot -3 give "-1/3".
            simplificar = SimplificarResultado(num, den);
            if(simplificar!=null){
                elem_poner = simplificar;
            }else{
                elem_poner = num + "/" + den;
            }

            if(den == 0){
                for(int j=0; j<d; j++){
                    m[i][j] = m[i][j];
                }
            }else {
                for (int j = 0; j < d; j++) {
                    // Example with pivot row 2, 4 and row i = 3, 1: (3·2 - 2·3)/2 = 0 and (1·2 -
                    // 4·3)/2 = -5.
                    simplificar = SimplificarResultado(Integer.parseInt(m[i][j]) * den - Integer.parseInt(m[fila][j]) * num, den);
                    if(simplificar!=null){
                        m[i][j] = simplificar;
                    }else{
                        m[i][j] = (Integer.parseInt(m[i][j]) * den - Integer.parseInt(m[fila][j]) * num) + "/" + den;
                    }
                }
            }
        }else{

            int num = Integer.parseInt(m[fila][i]);
            int den = Integer.parseInt(m[fila][columna]);

            simplificar = SimplificarResultado(num, den);
            if(simplificar!=null){
                elem_poner = simplificar;
            }else{
                elem_poner = num + "/" + den;
            }

            if(den==0){
                for(int j=0; j<d; j++){
                    m[j][i] = m[j][i];
                }
            }else {

                // Column case: every row j of column i loses (num/den) times its pivot-column
                // entry.
                for (int j = 0; j < d; j++) {
                    simplificar = SimplificarResultado(Integer.parseInt(m[j][i]) * den - Integer.parseInt(m[j][columna]) * num, den);
                    if(simplificar!=null){
                        m[j][i] = simplificar;
                    }else{
                        m[j][i] = Integer.parseInt(m[j][i]) * den - Integer.parseInt(m[j][columna]) * num + "/" + den;
                    }
                }
            }
        }

        return m;
    }

    /**
     * Minor: copies m_orig without row fila and column columna into a (d-1)×(d-1) array, with
     * pos_f and pos_c as the next free slots. Example: a 3×3 matrix without (1, 1) gives m00, m02
     * over m20, m22.
     */
    private int[][] MatrizAdjuntos(int[][] m_orig, int d, int fila, int columna){

        int[][] m_new = new int[d-1][d-1];
        int pos_f = 0;
        int pos_c;

        for(int i=0; i<d; i++){
            if(i != fila){
                pos_c = 0;
                for(int j=0; j<d; j++){
                    if(j != columna){
                        m_new[pos_f][pos_c] = m_orig[i][j];
                        pos_c++;
                    }
                }
                pos_f++;
            }
        }

        return m_new;
    }

    /**
     * Numeric determinant for d from 1 to 5; any other d gives 0. Sizes 1 to 3 use closed formulas
     * evaluated in int, size 4 uses cofactor expansion along row 0, and size 5 uses two random
     * pivot rounds like the worked 5×5 method.
     */
    private long ResultadoDeterminante(int[][] m, int d){

        long resultado;

        int[][] m_nuevo1;
        int[][] m_nuevo2;
        int[][] m_nuevo3;
        int[][] m_nuevo4;

        String[][] m1;
        String[][] m2;

        int x1;
        int x2;
        int x3;
        int x4;

        long r1;
        long r2;
        long r3;
        long r4;

        int[][] m_multiplicada;

        switch (d) {

            case 1: resultado = m[0][0];
                break;

            case 2: resultado = m[0][0] * m[1][1] - m[1][0] * m[0][1];
                break;

            // Rule of Sarrus, the same products that the worked 3×3 text shows.
            case 3: resultado = m[0][0] * m[1][1] * m[2][2] + m[0][1] * m[1][2] * m[2][0] + m[0][2] * m[1][0] * m[2][1] - (m[0][2] * m[1][1] * m[2][0] + m[0][1] * m[1][0] * m[2][2] + m[0][0] * m[1][2] * m[2][1]);
                break;

            case 4:

                x1 = m[0][0];
                x2 = m[0][1];
                x3 = m[0][2];
                x4 = m[0][3];

                m_nuevo1 = MatrizAdjuntos(m, d, 0, 0);
                m_nuevo2 = MatrizAdjuntos(m, d, 0, 1);
                m_nuevo3 = MatrizAdjuntos(m, d, 0, 2);
                m_nuevo4 = MatrizAdjuntos(m, d, 0, 3);

                x1 = (int) (x1 * Math.pow(-1, 2)); // multiplico el menos uno por la posición del elemento
                x2 = (int) (x2 * Math.pow(-1, 3)); // multiplico el menos uno por la posición del elemento
                x3 = (int) (x3 * Math.pow(-1, 4)); // multiplico el menos uno por la posición del elemento
                x4 = (int) (x4 * Math.pow(-1, 5)); // multiplico el menos uno por la posición del elemento

                r1 = ResultadoDeterminante(m_nuevo1, d-1);
                r2 = ResultadoDeterminante(m_nuevo2, d-1);
                r3 = ResultadoDeterminante(m_nuevo3, d-1);
                r4 = ResultadoDeterminante(m_nuevo4, d-1);


                // Expansion along the first row; x1..x4 already carry the signs +, -, +, -.
                resultado = (x1 * r1 + x2 * r2 + x3 * r3 + x4 * r4);

                break;

            case 5:

                // -----------
                // 1ª vuelta
                // -----------

                int pos_fila, pos_col, desarrollo;

                // The pivot is drawn at random until it is nonzero, so the steps taken vary
                // between calls. An all-zero matrix would keep this loop running forever.
                Random rx = new Random();
                do{
                    pos_fila = rx.nextInt(d);
                    pos_col = rx.nextInt(d); // para que el pivote no sea un cero
                }while(m[pos_fila][pos_col] == 0);
                desarrollo = rx.nextInt(2);

                // Round one: clear the pivot's line, scale out fractions (the factors go into
                // denominador) and expand along the pivot's line, leaving x1 times a 4×4 minor.
                m1 = MatrizConCeros(m, d, pos_fila, pos_col, desarrollo);
                m_multiplicada = MatrizSinDenominadores(m1, d);

                x1 = (int) (m_multiplicada[pos_fila][pos_col] * Math.pow(-1, pos_fila + pos_col));
                m_nuevo1 = MatrizAdjuntos(m_multiplicada, d, pos_fila, pos_col);

                // -----------
                // 2ª vuelta
                // -----------

                do{
                    // Round two repeats this on the 4×4 minor, leaving x2 times a 3×3 minor
                    // evaluated with the rule of Sarrus.
                    pos_fila = rx.nextInt(d-1);
                    pos_col = rx.nextInt(d-1); // para que el pivote no sea un cero
                }while(m_nuevo1[pos_fila][pos_col] == 0);
                desarrollo = rx.nextInt(2);

                m2 = MatrizConCeros(m_nuevo1, d-1, pos_fila, pos_col, desarrollo);
                m_nuevo1 = MatrizSinDenominadores(m2, d-1);

                x2 = (int) (m_nuevo1[pos_fila][pos_col] * Math.pow(-1, pos_fila + pos_col));
                m_nuevo2 = MatrizAdjuntos(m_nuevo1, d-1, pos_fila, pos_col);


                r2 = ResultadoDeterminante(m_nuevo2, d-2);

                // The division uses whatever denominador holds, which includes both rounds here
                // and any factors left by earlier calls on this object.
                if(denominador == 0){
                    resultado = ((long) x1 * x2 * r2);
                }else{
                    resultado = ((long) x1 * x2 * r2)/denominador;
                }

                break;

            default: resultado = 0;
        }


        return resultado;

    }



    // **************************************************************************************************
    // **************************************************************************************************
    //
    //  Inversa
    //
    // **************************************************************************************************
    // **************************************************************************************************




    public String CalcularInversa(int[][] m, int d){

        // Builds the worked inverse by the adjugate method: header and matrix, the same four zero
        // or proportional checks as CalcularDeterminante, then |A|, every cofactor, the cofactor
        // matrix A*, its transpose and A*t divided by |A|, reduced where possible.
        String cadena = context.getString(R.string.divisioninicial);

        //  Matriz original
        // ----------------------------------------------------------------------------

        cadena += ImprimirMatriz(m, d, d, "A = ");

        // ****

        if(HayFilasNulas(m, d)){

            cadena += "\n*" + context.getString(R.string.noinversafila);

        }else if(HayColumnasNulas(m, d)){

            cadena += "\n*" + context.getString(R.string.noinversacolumna);

        }else if(HayFilasProporcionales(m, d)){

            cadena += "\n*" + context.getString(R.string.noinversafilaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversafilaproporcion2);

        }else if(HayColumnasProporcionales(m, d)){

            cadena += "\n*" + context.getString(R.string.noinversacolumnaproporcion1) + " " + fila1 + " " + context.getString(R.string.y) + " " + fila2 + context.getString(R.string.noinversacolumnaproporcion2);

        }else{


        // ---------------------------------------
        // Calcular determinante

        long resultado;

        // For d ≥ 2 the value is read back from the worked text: the integer after the last "=",
        // skipping "= ". The rest of that text is discarded. A text that ends in a message instead
        // (Gauss found a null or proportional line) means |A| = 0.
        if(d!=1){
            String stringdet = CalcularDeterminante(m, d);

            int pos = stringdet.lastIndexOf("=");
            try {
                resultado = Integer.parseInt(stringdet.substring(pos + 2));
            } catch (NumberFormatException e) {
                resultado = 0;
            }
        }else{
            // For a 1×1 matrix the determinant is its only entry; in that case the text of
            // CalcularDeterminante ends in a newline after the value, and the parse above would
            // fail.
            resultado = m[0][0];
        }



        // ---------------------------------------
        // Cálculo de la inversa


        cadena += "\n" + context.getString(R.string.paso) + " 1: " + context.getString(R.string.inversa1) + context.getString(R.string.inversa11);
        // Step 1 shows |A| and its value on one line.
        cadena +="\n\n" + ImprimirDeterminanteTotal(m, d, d, "   |A| = ", Long.toString(resultado));


        // A zero determinant ends the explanation with the noinversa message.
        if(resultado == 0){
            cadena += context.getString(R.string.noinversa);
        }else {



            switch (d) {

                /////////
                // 1x1 //
                /////////


                case 1:

                    cadena += "\n\n" + context.getString(R.string.paso) + " 2: " + context.getString(R.string.inversa4) + context.getString(R.string.inversa12);

                    String[][] m_array = new String[1][1];

                    // Example: |A| = -2 first shows "1/-2" and then, from SimplificarResultado,
                    // "-1/2"; |A| = 1 shows "1/1" and then "1".
                    m_array[0][0] = "1/" + resultado;
                    cadena += "\n" + ImprimirMatriz(m_array, d, d, "   A-1 = 1/|A| = ");

                    // Null, so no second line, when 1/|A| is already reduced, which happens
                    // exactly when |A| > 1.
                    String solucion = SimplificarResultado(1, resultado);
                    if(solucion!=null){
                        m_array[0][0] = solucion;
                        cadena += ImprimirMatriz(m_array, d, d, "       = ");
                    }


                    break;


                ////////////////////
                // Más de 1x1     //
                ////////////////////



                default:

                    int[][] m_new = new int[d][d];


                    // --------------------------------------
                    //
                    // paso 2: calcular adjuntos
                    //
                    // --------------------------------------

                    cadena += "\n\n" + context.getString(R.string.paso) + " 2: " + context.getString(R.string.inversa2) + context.getString(R.string.inversa22);

                    // Cofactor of each entry: the determinant of its minor times (-1)^(i+j), since
                    // i+1+j+1 has the same parity. For d = 5 the 4×4 minors are evaluated by
                    // expansion along row 0.
                    for(int i=0; i<d; i++){
                        for(int j=0; j<d; j++){
                            int[][] mnuevo = MatrizAdjuntos(m, d, i, j);

                            m_new[i][j] = (int) (ResultadoDeterminante(mnuevo, d-1) * Math.pow(-1, i+1+j+1));
                            String menos="";
                            // menos only adds a "-" to the label for odd i+j; the printed value
                            // already includes the sign.
                            if((i+j)%2!=0){menos="-";}

                            cadena += "\n" + ImprimirDeterminanteTotal(mnuevo, d-1, d-1, "   adj(a" + (i+1) + (j+1) + ") = " + menos , Integer.toString(m_new[i][j]));
                        }
                    }

                    // ------------------------------------------------
                    //
                    // paso 3: matriz de adjuntos y su traspuesta
                    //
                    // ------------------------------------------------

                    // ****
                    // Matriz A* =
                    // ****

                    cadena += context.getString(R.string.inversa23) + ImprimirMatriz(m_new, d, d, "   A* = ");

                    // ****
                    // Matriz A*t
                    // ****

                    m_new = MatrizTraspuesta(m_new, d);
                    cadena +="\n" + context.getString(R.string.paso) + " 3: " + context.getString(R.string.inversa3) + context.getString(R.string.inversa33);
                    cadena +="\n" + ImprimirMatriz(m_new, d, d, "   A*t = ");

                    cadena += "\n" + context.getString(R.string.paso) + " 4: " + context.getString(R.string.inversa4) + context.getString(R.string.inversa44);

                    // Step 4 shows the transposed cofactor matrix with 1/|A| in front.
                    cadena += "\n" + ImprimirMatriz(m_new, d, d, "   A-1 = 1/|A|\u00b7A*t = 1/" + resultado);


                    // With |A| = 1 the transposed cofactor matrix is already the inverse.
                    if(resultado==1){
                        cadena += ImprimirMatriz(m_new, d, d, "       = ");
                    }else{


                        /////////////////////
                        //
                        // *************************
                        //   Creación strings
                        // *************************
                        //
                        ////////////////////


                        String[][] m_array1 = new String[d][d]; // Matriz inversa sin simplificar
                        String[][] m_array_simple1 = new String[d][d]; // Matriz inversa simplificada

                        for(int i=0; i<d; i++){
                            for(int j=0; j<d; j++){
                                // Each entry is shown first as cofactor/|A| without reduction,
                                // then reduced. Example: 4 with |A| = 6 gives "4/6" and "2/3"; -3
                                // with |A| = -3 gives "-3/-3" and "1".
                                m_array1[i][j] = m_new[i][j] + "/" + resultado;
                                solucion = SimplificarResultado(m_new[i][j], resultado);
                                if(solucion!=null){
                                    m_array_simple1[i][j] = solucion;
                                }else{
                                    m_array_simple1[i][j] = m_array1[i][j];
                                }
                            }
                        }

                        // The reduced matrix is printed only when at least one entry changed.
                        boolean igual = true;

                        cadena += ImprimirMatriz(m_array1, d, d, "       = ");

                        for(int i=0; i<d; i++){
                            for(int j=0; j<d; j++){
                                if(!m_array1[i][j].equals(m_array_simple1[i][j])){
                                    igual = false;
                                    break;
                                }
                            }
                        }

                        if(!igual){
                            cadena += ImprimirMatriz(m_array_simple1, d, d, "       = ");
                        }

                    }



                    break;



            }
        }
        }

        return cadena;
    }

    /**
     * New array with rows and columns swapped; m is not changed.
     */
    private int[][] MatrizTraspuesta(int[][] m, int d){

        int[][] m_trans = new int[d][d];

        for(int i=0; i<d; i++){
            for(int j=0; j<d; j++){
                m_trans[j][i] = m[i][j];
            }
        }

        return m_trans;
    }


    // ************************************************************************************************************************************
    //
    //  Funciones Matrices
    //
    // ************************************************************************************************************************************


    // Matriz nula

    private boolean HayFilasNulas(int[][] m, int d) {

        // True as soon as one of the first d rows is all zero.
        boolean nula;

        for(int i=0; i<d; i++){
            nula=true;
            for(int j=0; j<d; j++){
                if(m[i][j] != 0) nula = false;
            }
            if(nula){ return true;}
        }
        return false;
    }

    private boolean HayFilasNulas(String[][] m, int d) {

        // A text entry counts as zero only when it is exactly "0".
        boolean nula;

        for(int i=0; i<d; i++){
            nula=true;
            for(int j=0; j<d; j++){
                if(!m[i][j].equals("0")) nula = false;
            }
            if(nula){ return true;}
        }
        return false;
    }

    private boolean HayColumnasNulas(int[][] m, int d) {

        // Same test on columns: index i walks the columns and j the rows.
        boolean nula;

        for(int i=0; i<d; i++){
            nula=true;
            for(int j=0; j<d; j++){
                if(m[j][i] != 0) nula = false;
            }
            if(nula){ return true;}
        }
        return false;
    }
    private boolean HayColumnasNulas(String[][] m, int d) {

        boolean nula;

        for(int i=0; i<d; i++){
            nula=true;
            for(int j=0; j<d; j++){
                if(!m[j][i].equals("0")) nula = false;
            }
            if(nula){ return true;}
        }
        return false;
    }

    // Filas o columnas proporcionales
    // (EN MÉTODOS MATRICIALES)

    private boolean HayFilasProporcionales(int[][] m, int d){

        // Looks for two rows whose entries share one ratio, where a column with both entries 0
        // also counts as a match; on a hit it stores the rows as 1-based numbers in fila1 and
        // fila2. Ratios are doubles compared with ==.
        double razon;

        int cont;
        int l;

        for (int i=0; i<d-1; i++){
            for (int k=i+1; k<d; k++){
                cont = 0;
                l=-1;
                // Leading columns where both rows are 0 are each counted, and the ratio comes from
                // the first column where they are not both 0. A zero under a nonzero gives an
                // infinite ratio, which can only match another such column whose upper entry has
                // the same sign. Two all-zero rows would run l past the last column; the callers
                // check HayFilasNulas first.
                do{
                    l++;
                    razon = (double) m[i][l] / m[k][l];
                    cont++;
                }while(m[i][l] == 0 && m[k][l] == 0);

                for(int j=l+1; j<d; j++){
                    if(razon == (double) m[i][j] / m[k][j] || (m[i][j] == 0 && m[k][j] == 0)) cont++;
                }

                // cont reaches d only when every column matched. Example: rows 1, 2, 0 and 2, 4, 0
                // give ratio 0.5, the second column matches, the third is both 0, so cont = 3.
                if(cont==d){
                    fila1 = i + 1;
                    fila2 = k + 1;
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Same search on text entries, with ratios from CalcularCociente.
     */
    private boolean HayFilasProporcionales(String[][] m, int d){

        double razon;

        int cont;
        int l;

        for (int i=0; i<d-1; i++){
            for (int k=i+1; k<d; k++){
                cont = 0;
                l=-1;
                do{
                    l++;
                    razon = CalcularCociente(m[i][l], m[k][l]);
                    cont++;
                }while(m[i][l].equals("0") && m[k][l].equals("0"));

                for(int j=l+1; j<d; j++){
                    if(razon == CalcularCociente(m[i][j], m[k][j]) || (m[i][j].equals("0") && m[k][j].equals("0"))) cont++;
                }

                if(cont==d){
                    fila1 = i + 1;
                    fila2 = k + 1;
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Value of s1 divided by the value of s2, each parsed as integer or "n/d" text. Example: "1/2"
     * and "3/2" give 0.5/1.5 = 0.333…; a zero s2 gives an infinite or NaN double, not an
     * exception.
     */
    public double CalcularCociente(String s1, String s2){

        int p;

        double numa;
        double numb;
        double dena;
        double denb;

        p = s1.indexOf("/");
        if(p != -1){
            numa = Integer.parseInt(s1.substring(0, p));
            dena = Integer.parseInt(s1.substring(p + 1));
        }else{
            numa = Integer.parseInt(s1);
            dena = 1.0;
        }

        p = s2.indexOf("/");
        if(p != -1){
            numb = Integer.parseInt(s2.substring(0, p));
            denb = Integer.parseInt(s2.substring(p + 1));
        }else{
            numb = Integer.parseInt(s2);
            denb = 1.0;
        }

        return (numa/dena) / (numb/denb);
    }

    /**
     * Columns version of the text search: i and k are the two columns and l and j walk their rows.
     */
    private boolean HayColumnasProporcionales(String[][] m, int d){

        double razon;

        int cont;
        int l;

        for (int i=0; i<d-1; i++){
            for (int k=i+1; k<d; k++){
                cont = 0;
                l=-1;
                do{
                    l++;
                    razon = CalcularCociente(m[l][i], m[l][k]);
                    cont++;
                }while(m[l][i].equals("0") && m[l][k].equals("0"));

                for(int j=l+1; j<d; j++){
                    if(razon == CalcularCociente(m[j][i], m[j][k]) || (m[j][i].equals("0") && m[j][k].equals("0"))) cont++;
                }

                if(cont==d){
                    fila1 = i + 1;
                    fila2 = k + 1;
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Columns version of the int search; fila1 and fila2 then hold 1-based column numbers.
     */
    private boolean HayColumnasProporcionales(int[][] m, int d){

        double razon;

        int cont;
        int l;

        for (int i=0; i<d-1; i++){
            for (int k=i+1; k<d; k++){
                cont = 0;
                l=-1;
                do{
                    l++;
                    razon = (double) m[l][i] / m[l][k];
                    cont++;
                }while(m[l][i] == 0 && m[l][k] == 0);

                for(int j=l+1; j<d; j++){
                    if(razon == (double) m[j][i] / m[j][k] || (m[j][i] == 0 && m[j][k] == 0)) cont++;
                }

                if(cont==d){
                    fila1 = i + 1;
                    fila2 = k + 1;
                    return true;
                }

            }
        }
        return false;
    }

    // Filas o columnas con muchos ceros
    // (EN MÉTODOS MATRICIALES)

    private boolean FilaColumnaCeros(int[][] m, int d){

        // Finds the row or column with most zeros and stores its index in posicion and FILA or
        // COLUMNA in desarrollo. Rows are scanned first, and a later line replaces the choice only
        // with strictly more zeros, so ties keep the earliest row. Returns true when m has any
        // zero; otherwise posicion and desarrollo keep their old values. Example: if row 2 and
        // column 3 each hold two zeros, the result is posicion 1, FILA.
        int cont=0, conti=0;

        for(int i=0; i<d; i++){
            conti=0;
            for(int j=0; j<d; j++){
                if(m[i][j]==0) {
                    conti++;
                }
            }
            if(conti>cont){
                cont=conti;
                posicion=i;
                desarrollo=FILA;
            }
        }

        // The column scan starts from the best row count, so a column must beat it.
        for(int i=0; i<d; i++){
            conti=0;
            for(int j=0; j<d; j++){
                if(m[j][i]==0) {
                    conti++;
                }
            }
            if(conti>cont){
                cont=conti;
                posicion=i;
                desarrollo=COLUMNA;
            }
        }

        if(cont > 0){
            return true;
        }else{
            return false;
        }

    }


    // Buscar filas o columnas con elementos 1
    // (EN MÉTODOS MATRICIALES)
    
    private boolean FilaColumnaUnos(int[][] m, int d){

        // Same search as FilaColumnaCeros, counting entries equal to 1 or -1 instead of zeros.
        int cont=0, conti=0;

        for(int i=0; i<d; i++){
            conti=0;
            for(int j=0; j<d; j++){
                if(m[i][j]==1 || m[i][j]==-1){
                    conti++;
                }
            }
            if(conti>cont){
                cont=conti;
                posicion=i;
                desarrollo=FILA;
            }
        }

        for(int i=0; i<d; i++){
            conti=0;
            for(int j=0; j<d; j++){
                if(m[j][i]==1 || m[j][i]==-1){
                    conti++;
                }
            }
            if(conti>cont){
                cont=conti;
                posicion=i;
                desarrollo=COLUMNA;
            }
        }

        if(cont > 0){
            return true;
        }else{
            return false;
        }

    }


    // Buscar filas o columnas con muchos ceros y al menos un 1 o -1
    // (EN MÉTODOS MATRICIALES)

    public boolean HayFilaColumnaUnoCeros(int[][] m, int d){

        // Among lines holding a 1 or -1, picks the one with most zeros and stores the position of
        // its last ±1 as a 0-based pivot in fila1 and fila2. Ties go to the later line (>=), and
        // columns are scanned after rows. desarrollo is set to the operations that clear the
        // chosen line: COLUMNA for a row, FILA for a column.
        int cont=0, conti=0, contc=0, contceros=0, tempi=0, tempj=0;

        for(int i=0; i<d; i++){
            conti=0;
            contceros=0;
            for(int j=0; j<d; j++){
                if(m[i][j]==0) {
                    contceros++;
                }else if(m[i][j]==1||m[i][j]==-1){
                    conti++;
                    // tempi and tempj keep the last ±1 seen in this line; they are stored only if
                    // the line qualifies.
                    tempi=i;
                    tempj=j;
                }
            }
            // Example: row 1 = 0, 1, 0, 3 beats a row with one zero and gives fila1 = 1, fila2 =
            // 1, desarrollo = COLUMNA.
            if(conti>0 && contceros>=contc){
                cont = conti;
                contc = contceros;
                fila1 = tempi;
                fila2 = tempj;
                desarrollo=COLUMNA;
            }          
            

        }

        // contc still holds the chosen row's zero count, so a column needs at least as many zeros
        // to take over.
        for(int i=0; i<d; i++){
            conti=0;
            contceros=0;
            for(int j=0; j<d; j++){
                if(m[j][i]==0) {
                    contceros++;
                }else if(m[j][i]==1||m[j][i]==-1) {
                    conti++;
                    tempi = j;
                    tempj = i;
                }
            }
            if(conti>0 && contceros>=contc){
                cont = conti;
                contc = contceros;
                fila1 = tempi;
                fila2 = tempj;
                desarrollo=FILA;
            }


        }

        // True only if a line was chosen and that line also has a zero; a ±1 in a line without
        // zeros alone returns false.
        if(cont > 0 && contc > 0){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Stores the first 1 or -1 in row-major order as a 0-based row in fila1 and column in fila2;
     * desarrollo is not changed.
     */
    public boolean HayFilaColumnaUno(int[][] m, int d){

        for (int i = 0; i < d; i++) {
            for (int j = 0; j < d; j++) {
                if (m[i][j] == 1 || m[i][j]==-1) {
                    fila1 = i;
                    fila2 = j;
                    return true;
                }
            }
        }

        return false;

    }

}
