/*
 * Shows the theory text as main screen 0. On each resume it mounts the layout and registers the
 * screen, which saves it as the last screen shown and wires the top bar and links; pause and
 * destroy release the views, which is why it mounts again.
 */
package com.valdavio.teoria;

import android.app.Activity;

import com.valdavio.principal.Navegacion;
import com.valdavio.principal.R;

/**
 * Pantalla principal 0: la teoría de determinantes y matriz inversa.
 */
public class PantallaTeoria extends Activity {

	@Override
	public void onResume()
	{
		super.onResume();
		RegistrarLayout();
	}

	public void RegistrarLayout()
	{
		Navegacion.Montar(this, R.layout.teoria);
		Navegacion.Registrar(this, 0);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Navegacion.unbindDrawables(findViewById(R.id.RLmarco));
		System.gc();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Navegacion.unbindDrawables(findViewById(R.id.RLmarco));
		System.gc();
	}
}
