/*
 * Tests the start screen's timer. A first launch opens the introduction and finishes the start
 * screen, a saved screen code sends a start to that main screen, and back before the timer fires
 * leaves nothing started.
 */
package com.valdavio.principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valdavio.Pasos;
import com.valdavio.problemas.PantallaProblemas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PantallaInicialTest {

	@Test
	public void PrimerArranqueAbreLaIntroduccion() throws Exception
	{
		PantallaInicial inicial = Robolectric.buildActivity(PantallaInicial.class).setup().get();
		// Siguiente polls for up to about five seconds because the timer runs on another thread.
		Intent siguiente = Pasos.Siguiente(inicial);
		assertEquals(PantallaIntroduccion.class.getName(), siguiente.getComponent().getClassName());
		assertTrue(inicial.isFinishing());
	}

	@Test
	public void ArranqueAbreLaUltimaPantalla() throws Exception
	{
		assertEquals(PantallaProblemas.class, Pasos.Arrancar(3).getClass());
	}

	@Test
	public void AtrasAntesDeDosSegundosNoAbreNada() throws Exception
	{
		PantallaInicial inicial = Robolectric.buildActivity(PantallaInicial.class).setup().get();
		inicial.onBackPressed();
		// Waiting past two seconds and then draining the main looper gives a pending timer the
		// chance to post its start before the check.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(inicial).getNextStartedActivity());
		assertTrue(inicial.isFinishing());
	}
}
