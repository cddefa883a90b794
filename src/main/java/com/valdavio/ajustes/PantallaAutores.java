/*
 * Shows the about screen, with the app name and the package's version name filled into one format
 * string. The layout is mounted again on every resume because onPause and onDestroy empty the view
 * tree under RLmarco through Navegacion.unbindDrawables.
 */
package com.valdavio.ajustes;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.valdavio.principal.Navegacion;
import com.valdavio.principal.R;

/**
 * Pantalla "Acerca de": nombre y versión de la aplicación, para qué sirve y la editorial.
 */
public class PantallaAutores extends Activity {

	@Override
	public void onResume()
	{
		super.onResume();
		RegistrarLayout();
	}

	public void RegistrarLayout()
	{
		// Montar retries setContentView once after a garbage collection, so a failed first
		// inflation does not end the screen here.
		Navegacion.Montar(this, R.layout.autores);

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		String version = "";
		try
		{
			// If the package lookup throws, version stays the empty string and the text is still
			// set.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Sin versión conocida se muestra vacía.
		}
		TextView texto = (TextView) findViewById(R.id.textoautores);
		texto.setText(getString(R.string.textoautores, getString(R.string.app_name), version));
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
