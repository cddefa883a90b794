/*
 * Launches the app at entry 0 and checks that the theory screen opens showing its text resource.
 */
package com.valdavio.teoria;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.valdavio.Pasos;
import com.valdavio.principal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PantallaTeoriaTest {

	@Test
	public void ArranqueEnLaTeoriaMuestraSuTexto() throws Exception
	{
		Activity teoria = Pasos.Arrancar(0);
		assertEquals(PantallaTeoria.class, teoria.getClass());
		assertEquals(teoria.getString(R.string.textoteoria), ((TextView) teoria.findViewById(R.id.textoteoria)).getText().toString());
	}
}
