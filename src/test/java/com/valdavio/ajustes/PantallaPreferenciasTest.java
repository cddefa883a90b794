/*
 * Robolectric tests of the preferences screen, reached by starting on main screen 1 and pressing
 * its preferences button. Settings are changed by calling each preference's change listener
 * directly, as the list would when the user picks a value. The results are then checked in the
 * "preferenciasDet" file, in Ajustes and in how a determinant is solved on a later start.
 */
package com.valdavio.ajustes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdavio.Pasos;
import com.valdavio.principal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PantallaPreferenciasTest {

	/** Desde la pantalla de resolución, su botón de preferencias. */
	private PantallaPreferencias Abrir(Activity principal) throws Exception
	{
		principal.findViewById(R.id.preferences).performClick();
		// Siguiente returns the intent the click started and Abrir builds that activity, which is
		// cast to the expected screen.
		return (PantallaPreferencias) Pasos.Abrir(Pasos.Siguiente(principal));
	}

	/** Lo que hace la lista de ajustes cuando el usuario elige un valor. */
	private boolean Cambiar(PantallaPreferencias ajustes, String clave, Object valor)
	{
		Preference preferencia = ajustes.findPreference(clave);
		// Returns the listener's answer; true means the new value is accepted.
		return preferencia.getOnPreferenceChangeListener().onPreferenceChange(preferencia, valor);
	}

	@Test
	public void CadaAjusteSeGuardaEnElFicheroYEnAjustes() throws Exception
	{
		PantallaPreferencias ajustes = Abrir(Pasos.Arrancar(1));
		assertTrue(Cambiar(ajustes, "longitud", "2"));
		Cambiar(ajustes, "longitud2", "1");
		Cambiar(ajustes, "pasoapaso", "0");
		Cambiar(ajustes, "inicial", true);

		SharedPreferences preferencias = Pasos.Preferencias();
		assertEquals(2, preferencias.getInt("longitud", -1));
		assertEquals(2, Ajustes.getlongitud());
		assertEquals(1, preferencias.getInt("longitud2", -1));
		assertEquals(1, Ajustes.getlongitud2());
		assertEquals(0, preferencias.getInt("pasoapaso", -1));
		// The "pasoapaso" key is read back through getvelocidad; 0 makes the solution show every
		// part at once instead of one step at a time.
		assertEquals(0, Ajustes.getvelocidad());
		assertTrue(preferencias.getBoolean("inicial", false));
		assertTrue(Ajustes.getinicio());
	}

	@Test
	public void ElMetodoElegidoSeUsaTrasReiniciar() throws Exception
	{
		PantallaPreferencias ajustes = Abrir(Pasos.Arrancar(1));
		Cambiar(ajustes, "longitud", "2");
		Cambiar(ajustes, "pasoapaso", "0");

		// A new start on screen 1 runs with the settings saved above.
		Activity resolucion = Pasos.Arrancar(1);
		((Spinner) resolucion.findViewById(R.id.orden)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		// Cell (i, j) is e(5i+j+1), so a 4×4 matrix skips e5, e10, e15, e20 and the fifth row.
		int[] casillas = {R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e6, R.id.e7, R.id.e8, R.id.e9, R.id.e11, R.id.e12, R.id.e13, R.id.e14, R.id.e16, R.id.e17, R.id.e18, R.id.e19};
		String[] valores = {"2", "1", "0", "3", "1", "4", "2", "0", "3", "0", "1", "1", "0", "2", "5", "1"};
		for (int i=0; i<casillas.length; i++)
		{
			((EditText) resolucion.findViewById(casillas[i])).setText(valores[i]);
		}
		resolucion.findViewById(R.id.determinante).performClick();
		String texto = ((TextView) resolucion.findViewById(R.id.solucion)).getText().toString();
		// With "pasoapaso" at 0 the whole solution is in the text, so it must contain the Gauss
		// heading and not the fourth-order row heading.
		assertTrue(texto.contains(resolucion.getString(R.string.determinantegauss).trim()));
		assertFalse(texto.contains(resolucion.getString(R.string.determinante4fila).trim()));
	}

	@Test
	public void AcercaDeAbreLaPantallaDeAutores() throws Exception
	{
		PantallaPreferencias ajustes = Abrir(Pasos.Arrancar(1));
		Preference acerca = ajustes.findPreference("acercaSeCuL");
		acerca.getOnPreferenceClickListener().onPreferenceClick(acerca);
		Activity autores = Pasos.Abrir(Pasos.Siguiente(ajustes));
		assertEquals(PantallaAutores.class, autores.getClass());
		// The about text must start with the expected app name and version line built by
		// PantallaAutores.
		assertTrue(((TextView) autores.findViewById(R.id.textoautores)).getText().toString().startsWith("Determinantes\nVersión 1.0"));
	}
}
