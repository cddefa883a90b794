/*
 * Drives the matrix screen through its UI under Robolectric. Each test sets preferences, launches
 * the screen, types a square matrix into the cell grid, presses determinant or inverse, and checks
 * the solution text. The cases are exact fractions, proportional rows, a singular 4x4 reached by
 * elimination, an empty cell, stepwise display, and typed cells kept after a trip to the theory
 * screen.
 */
package com.valdavio.principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdavio.Pasos;
import com.valdavio.resolucion.Funciones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PantallaIntroducirEcuacionTest {

	/**
	 * Twenty-five cell ids, five per row, so row i and column j of any order up to five sit at
	 * index 5*i+j; row 1, column 0 is index 5, the id e6.
	 */
	private static final int[] CASILLAS = {R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5, R.id.e6, R.id.e7, R.id.e8, R.id.e9, R.id.e10, R.id.e11, R.id.e12, R.id.e13,
		R.id.e14, R.id.e15, R.id.e16, R.id.e17, R.id.e18, R.id.e19, R.id.e20, R.id.e21, R.id.e22, R.id.e23, R.id.e24, R.id.e25};

	/** Arranca en la pantalla de resolución, con la solución de una vez, y elige el orden. */
	private Activity Abrir(int orden) throws Exception
	{
		// commit() writes synchronously, so the result-at-once mode is stored before the screen is
		// launched.
		Pasos.Preferencias().edit().putInt("pasoapaso", 0).commit();
		Activity pantalla = Pasos.Arrancar(1);
		((Spinner) pantalla.findViewById(R.id.orden)).setSelection(orden - 1);
		// The Spinner delivers its selection through the main looper, so idling it lets the screen
		// react to the new order before cells are typed.
		shadowOf(Looper.getMainLooper()).idle();
		return pantalla;
	}

	/** Escribe la matriz fila a fila y pulsa el botón. */
	private String Calcular(Activity pantalla, int boton, String[][] m)
	{
		// Both loops run to m.length, so m must be square; cells outside the matrix are left as
		// they were.
		for (int i=0; i<m.length; i++)
		{
			for (int j=0; j<m.length; j++)
			{
				((EditText) pantalla.findViewById(CASILLAS[5*i+j])).setText(m[i][j]);
			}
		}
		pantalla.findViewById(boton).performClick();
		return ((TextView) pantalla.findViewById(R.id.solucion)).getText().toString();
	}

	@Test
	public void DeterminanteEInversaDeLoEscrito() throws Exception
	{
		Activity pantalla = Abrir(3);
		String[][] m = {{"2", "0", "1"}, {"1", "3", "2"}, {"1", "1", "-2"}};
		// Expansion along the first row: 2*(3*-2 - 2*1) + 1*(1*1 - 3*1) = -16 - 2 = -18.
		assertTrue(Calcular(pantalla, R.id.determinante, m).endsWith("= -18"));
		String inversa = Calcular(pantalla, R.id.inversa, m);
		// The inverse text also shows the determinant, plus entries such as the cofactor -8 over
		// -18, reduced to 4/9.
		assertTrue(inversa, inversa.contains("│ = -18") && inversa.contains("4/9") && inversa.contains("-1/18"));
	}

	@Test
	public void MatrizSingular() throws Exception
	{
		Activity pantalla = Abrir(3);
		// Row 2 is twice row 1, so the text ends with the proportional-rows message naming rows 1
		// and 2.
		String texto = Calcular(pantalla, R.id.determinante, new String[][]{{"1", "2", "3"}, {"2", "4", "6"}, {"1", "0", "1"}});
		assertTrue(texto.endsWith(pantalla.getString(R.string.noinversafilaproporcion1) + " 1 y 2" + pantalla.getString(R.string.noinversafilaproporcion2)));
	}

	@Test
	public void InversaYDeterminantePorGauss() throws Exception
	{
		Pasos.Preferencias().edit().putInt("longitud", 2).commit();
		Activity pantalla = Abrir(4);
		// Una singular sin líneas proporcionales: Gauss acaba en un mensaje y la inversa dice que no tiene.
		String texto = Calcular(pantalla, R.id.inversa, new String[][]{{"0", "-3", "3", "3"}, {"1", "1", "3", "-3"}, {"2", "-1", "3", "2"}, {"1", "-2", "6", "0"}});
		assertTrue(texto.endsWith(pantalla.getString(R.string.noinversa)));
		// Los factores 13/3 y -216/13 dan en double algo menos de -72.
		String[][] m = {{"0", "0", "-4", "4"}, {"3", "3", "-2", "5"}, {"2", "2", "-5", "1"}, {"-2", "-1", "1", "1"}};
		// Despite that rounding error, the shown determinant must be the whole number -72, both
		// alone and inside the inverse text.
		assertTrue(Calcular(pantalla, R.id.determinante, m).endsWith("= -72"));
		assertTrue(Calcular(pantalla, R.id.inversa, m).contains("│ = -72"));
	}

	@Test
	public void CasillaVaciaNoCalcula() throws Exception
	{
		Activity pantalla = Abrir(2);
		String texto = Calcular(pantalla, R.id.determinante, new String[][]{{"1", ""}, {"3", "4"}});
		// An empty cell stops the calculation with a toast and leaves the solution view empty.
		assertEquals(pantalla.getString(R.string.errorintroducirsolucion), ShadowToast.getTextOfLatestToast());
		assertEquals("", texto);
	}

	@Test
	public void PasoAPasoMuestraUnaParteMasCadaVez() throws Exception
	{
		Pasos.Preferencias().edit().putInt("pasoapaso", 1).commit();
		Activity pantalla = Pasos.Arrancar(1);
		String[][] m = {{"1", "2", "3"}, {"0", "1", "4"}, {"5", "6", "0"}};
		// The expected final text comes from calling the calculation directly with the same
		// integers.
		String completo = new Funciones(pantalla).CalcularDeterminante(new int[][]{{1, 2, 3}, {0, 1, 4}, {5, 6, 0}}, 3);
		String texto = Calcular(pantalla, R.id.determinante, m);
		int pulsaciones = 0;
		// Each press must append to the earlier text, never rewrite it; the loop ends once the
		// next-step button is no longer visible.
		while (pantalla.findViewById(R.id.pasosiguiente).getVisibility() == View.VISIBLE)
		{
			String antes = texto;
			pantalla.findViewById(R.id.pasosiguiente).performClick();
			texto = ((TextView) pantalla.findViewById(R.id.solucion)).getText().toString();
			assertTrue(texto.startsWith(antes) && texto.length() > antes.length());
			pulsaciones++;
		}
		// More than two presses shows the result really came in parts, and the last one must match
		// the full text.
		assertTrue(pulsaciones > 2);
		assertEquals(completo, texto);
	}

	@Test
	public void LasCasillasSeConservanAlVolver() throws Exception
	{
		Activity pantalla = Abrir(2);
		Calcular(pantalla, R.id.determinante, new String[][]{{"7", "-1"}, {"3", "4"}});
		pantalla.findViewById(R.id.irteoria).performClick();
		// Como Android, pausa la pantalla que se deja y, como ha acabado, la destruye.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(pantalla);
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(pantalla);
		Activity teoria = Pasos.Abrir(Pasos.Siguiente(pantalla));
		teoria.findViewById(R.id.irecuacion).performClick();
		Activity vuelta = Pasos.Abrir(Pasos.Siguiente(teoria));
		// Order 2 is spinner position 1; e2 and e6 are row 0 column 1 and row 1 column 0, and e3,
		// the third column, stays hidden for a 2x2.
		assertEquals(1, ((Spinner) vuelta.findViewById(R.id.orden)).getSelectedItemPosition());
		assertEquals("-1", ((EditText) vuelta.findViewById(R.id.e2)).getText().toString());
		assertEquals("3", ((EditText) vuelta.findViewById(R.id.e6)).getText().toString());
		assertEquals(View.GONE, vuelta.findViewById(R.id.e3).getVisibility());
	}
}
