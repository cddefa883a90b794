/*
 * Walks the worked example of the problems section from the list through the statement, a
 * comprehension question and the phase screen, then back to the list. The statement shown first is
 * carried to the comprehension screen. A wrong option only shows a toast, while the right one
 * opens the phases. The phase screen keeps its place on one Activity, and its button and the back
 * key move between phases.
 */
package com.valdavio.problemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valdavio.Pasos;
import com.valdavio.principal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EjemploProblemasTest {

	/**
	 * Reads a TextView as a plain String for comparisons.
	 */
	private static String Texto(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void DelEnunciadoALasFasesYVueltaALaLista() throws Exception
	{
		Activity lista = Pasos.Arrancar(3);
		lista.findViewById(R.id.ejemplo).performClick();
		Activity ejemplo = Pasos.Abrir(Pasos.Siguiente(lista));
		String enunciado = Texto(ejemplo, R.id.barrasuperior);
		assertTrue(enunciado.endsWith(ejemplo.getString(R.string.preguntaproblemaresuelto3)));

		ejemplo.findViewById(R.id.siguiente).performClick();
		Activity comprension = Pasos.Abrir(Pasos.Siguiente(ejemplo));
		assertEquals(enunciado, Texto(comprension, R.id.enunciado));
		assertEquals(comprension.getString(R.string.respuestaresuelto1d), Texto(comprension, R.id.radio4));
		((RadioButton) comprension.findViewById(R.id.radio3)).setChecked(true);
		comprension.findViewById(R.id.comprobacion).performClick();
		assertEquals(comprension.getString(R.string.fallo), ShadowToast.getTextOfLatestToast());
		// No Activity is started, so a wrong choice keeps the user on the question.
		assertNull(shadowOf(comprension).getNextStartedActivity());
		((RadioButton) comprension.findViewById(R.id.radio4)).setChecked(true);
		comprension.findViewById(R.id.comprobacion).performClick();

		Activity fases = Pasos.Abrir(Pasos.Siguiente(comprension));
		assertEquals(fases.getString(R.string.titulofase2), Texto(fases, R.id.comprension));
		// The phases open on phase 2, and each press of button1 moves one phase on; on the last
		// phase the button reads finalizar.
		fases.findViewById(R.id.button1).performClick();
		assertEquals(fases.getString(R.string.titulofase3), Texto(fases, R.id.comprension));
		assertTrue(Texto(fases, R.id.barrasuperior).contains(fases.getString(R.string.textofase36)));
		fases.findViewById(R.id.button1).performClick();
		assertEquals(fases.getString(R.string.finalizar), ((Button) fases.findViewById(R.id.button1)).getText().toString());
		// Back steps one phase back and restores the next-phase label instead of leaving the
		// screen.
		fases.onBackPressed();
		assertEquals(fases.getString(R.string.titulofase3), Texto(fases, R.id.comprension));
		assertEquals(fases.getString(R.string.fasesiguiente), ((Button) fases.findViewById(R.id.button1)).getText().toString());
		fases.findViewById(R.id.button1).performClick();
		// The first press returns to the last phase and the second finishes.
		fases.findViewById(R.id.button1).performClick();

		Intent vuelta = Pasos.Siguiente(fases);
		assertEquals(PantallaProblemas.class.getName(), vuelta.getComponent().getClassName());
		// The list is started with CLEAR_TOP, so screens above it in the task are closed, and the
		// phase screen finishes itself.
		assertTrue((vuelta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(fases.isFinishing());
	}
}
