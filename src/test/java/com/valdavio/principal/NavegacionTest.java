/*
 * Tests navigation between screens. The first test goes through the introduction, ticks the
 * do-not-show-again control, leaves with the arrow and checks that a later start goes straight to
 * theory. The second starts on theory and checks the links. The link to the current screen starts
 * nothing, while another link opens its screen, finishes the current one and saves the new code in
 * Ajustes and the preferences file.
 */
package com.valdavio.principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdavio.Pasos;
import com.valdavio.ajustes.Ajustes;
import com.valdavio.ajustes.PantallaPreferencias;
import com.valdavio.autoevaluacion.PantallaAutoevaluacion;
import com.valdavio.problemas.PantallaProblemas;
import com.valdavio.teoria.PantallaTeoria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

	@Test
	public void NoMostrarDeNuevoSeGuardaParaElProximoArranque() throws Exception
	{
		// A start with no saved preferences leads to the introduction, as PantallaInicialTest also
		// checks.
		Activity introduccion = Pasos.Abrir(Pasos.Siguiente(Robolectric.buildActivity(PantallaInicial.class).setup().get()));
		introduccion.findViewById(R.id.repetir).performClick();
		introduccion.findViewById(R.id.flecha).performClick();
		assertEquals(introduccion.getString(R.string.mostrarpantallainicial), ShadowToast.getTextOfLatestToast());
		assertEquals(PantallaTeoria.class.getName(), shadowOf(introduccion).getNextStartedActivity().getComponent().getClassName());

		Intent siguiente = Pasos.Siguiente(Robolectric.buildActivity(PantallaInicial.class).setup().get());
		assertEquals(PantallaTeoria.class.getName(), siguiente.getComponent().getClassName());
	}

	@Test
	public void LaPantallaPrincipalSeGuardaYLlevaALasOtras() throws Exception
	{
		Activity teoria = Pasos.Arrancar(0);
		teoria.findViewById(R.id.irteoria).performClick();
		// Navegacion skips the start when the destination equals the current screen code, so no
		// intent is recorded.
		assertNull(shadowOf(teoria).getNextStartedActivity());

		teoria.findViewById(R.id.irautoevaluacion).performClick();
		Activity test = Pasos.Abrir(Pasos.Siguiente(teoria));
		assertTrue(teoria.isFinishing());
		assertEquals(PantallaAutoevaluacion.class, test.getClass());
		assertEquals(2, Ajustes.getpantalla());
		assertEquals(2, Pasos.Preferencias().getInt("pantalla", -1));

		test.findViewById(R.id.irproblemas).performClick();
		// Siguiente only reads the recorded intent, so the preferences click can still be checked
		// on the same screen afterwards.
		assertEquals(PantallaProblemas.class.getName(), Pasos.Siguiente(test).getComponent().getClassName());
		test.findViewById(R.id.preferences).performClick();
		assertEquals(PantallaPreferencias.class.getName(), Pasos.Siguiente(test).getComponent().getClassName());
	}
}
