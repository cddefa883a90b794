/*
 * Checks the unlocking of problems through the "problema" preference. Solving problem 1 from a
 * fresh start raises it to 2 and enables the second button on the next launch. Solving an earlier
 * problem again, a wrong answer or an empty field leaves the value unchanged.
 */
package com.valdavio.problemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valdavio.Pasos;
import com.valdavio.principal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PantallaProblemasTest {

	/** Abre el problema n desde la lista, escribe las respuestas y las comprueba. */
	private Activity Resolver(Activity lista, int n, String primera, String segunda) throws Exception
	{
		// Buttons are picked by n-1, so n runs from 1 to 5, and the started intent must carry n as
		// the "ejercicio" extra.
		lista.findViewById(new int[]{R.id.problema1, R.id.problema2, R.id.problema3, R.id.problema4, R.id.problema5}[n-1]).performClick();
		Intent intent = Pasos.Siguiente(lista);
		assertEquals(n, intent.getIntExtra("ejercicio", 0));
		Activity problema = Pasos.Abrir(intent);
		((EditText) problema.findViewById(R.id.respuestaprimera)).setText(primera);
		((EditText) problema.findViewById(R.id.respuestasegunda)).setText(segunda);
		problema.findViewById(R.id.comprobacion).performClick();
		return problema;
	}

	@Test
	public void ResolverDesbloqueaElSiguienteTrasReiniciar() throws Exception
	{
		Activity lista = Pasos.Arrancar(3);
		assertFalse(lista.findViewById(R.id.problema2).isEnabled());
		// A correct answer finishes the problem screen and shows the unlock toast.
		assertTrue(Resolver(lista, 1, "2", "3").isFinishing());
		assertEquals(lista.getString(R.string.aciertodesbloqueo), ShadowToast.getTextOfLatestToast());
		assertEquals(2, Pasos.Preferencias().getInt("problema", 0));

		// A fresh launch reads the stored value again, so the second problem is enabled and the
		// third still is not.
		lista = Pasos.Arrancar(3);
		assertTrue(lista.findViewById(R.id.problema2).isEnabled());
		assertFalse(lista.findViewById(R.id.problema3).isEnabled());
	}

	@Test
	public void ResueltoOtraVezNoDesbloquea() throws Exception
	{
		// Problems up to 4 are already open, so solving problem 2 again only shows the repeated
		// toast.
		Pasos.Preferencias().edit().putInt("problema", 4).commit();
		Activity lista = Pasos.Arrancar(3);
		Resolver(lista, 2, "-527", "-295");
		assertEquals(lista.getString(R.string.aciertorepetido), ShadowToast.getTextOfLatestToast());
		assertEquals(4, Pasos.Preferencias().getInt("problema", 0));
	}

	@Test
	public void FalloYCasillaVaciaNoResuelven() throws Exception
	{
		Pasos.Preferencias().edit().putInt("problema", 5).commit();
		Activity lista = Pasos.Arrancar(3);
		assertFalse(Resolver(lista, 5, "1", "16").isFinishing());
		assertEquals(lista.getString(R.string.fallo), ShadowToast.getTextOfLatestToast());
		// Wrong and empty answers keep the screen open with different toasts, and the stored value
		// stays 5.
		assertFalse(Resolver(lista, 5, "1", "").isFinishing());
		assertEquals(lista.getString(R.string.errorintroducirsolucion), ShadowToast.getTextOfLatestToast());
		assertEquals(5, Pasos.Preferencias().getInt("problema", 0));
	}
}
