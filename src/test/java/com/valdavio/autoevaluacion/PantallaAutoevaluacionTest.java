/*
 * Plays the whole test on main screen 2, misses questions 2 and 5 on purpose, and checks each
 * toast, the final score and the restart. The correct button is found by rebuilding each candidate
 * variant and matching the statement on screen.
 */
package com.valdavio.autoevaluacion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.valdavio.Pasos;
import com.valdavio.principal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PantallaAutoevaluacionTest {

	private static final int[] BOTONES = {R.id.botona, R.id.botonb, R.id.botonc, R.id.botond};

	/** El botón correcto de la pregunta n: el de la variante (2n-1 o 2n) cuyo enunciado se ve. */
	private int Correcta(Activity test, int n)
	{
		String visto = ((TextView) test.findViewById(R.id.enunciado)).getText().toString();
		// Question n is drawn from variant 2n-1 or 2n; for example, question 3 is variant 5 or 6.
		// The variant whose statement equals the visible text gives the correct button.
		for (int variante = 2*n-1; variante <= 2*n; variante++)
		{
			EjerciciosAutoevaluacion ejercicio = new EjerciciosAutoevaluacion();
			ejercicio.RellenarPregunta(variante, false, test);
			if (ejercicio.getEnunciado().equals(visto))
			{
				return ejercicio.getCorrecta();
			}
		}
		throw new AssertionError("pregunta " + n + " desconocida: " + visto);
	}

	@Test
	public void AciertosYFallosCuentanHastaLaPuntuacion() throws Exception
	{
		Activity test = Pasos.Arrancar(2);
		for (int n=1; n<=10; n++)
		{
			assertEquals(test.getString(R.string.numeropregunta, n), ((TextView) test.findViewById(R.id.numeropregunta)).getText().toString());
			int correcta = Correcta(test, n);
			// Se fallan las preguntas 2 y 5.
			int pulsado = BOTONES[0];
			for (int boton : BOTONES)
			{
				// The condition holds where being correct differs from the question being a miss.
				// So hits press the correct button, and misses press the last button that is not
				// correct.
				if ((boton == correcta) != (n == 2 || n == 5))
				{
					pulsado = boton;
				}
			}
			test.findViewById(pulsado).performClick();
			assertEquals(test.getString(n == 2 || n == 5 ? R.string.respuestaincorrecta : R.string.respuestacorrecta), ShadowToast.getTextOfLatestToast());
		}
		// Ten questions minus the two misses give a score of 8.
		assertEquals(test.getString(R.string.puntuacion, 8), ((TextView) test.findViewById(R.id.enunciado)).getText().toString());

		test.findViewById(R.id.nuevotest).performClick();
		assertEquals(test.getString(R.string.numeropregunta, 1), ((TextView) test.findViewById(R.id.numeropregunta)).getText().toString());
	}
}
