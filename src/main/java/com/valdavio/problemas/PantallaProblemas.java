/*
 * Lists the worked example and five problems as main screen 3. On every resume it remounts the
 * layout, registers the screen and rebuilds each problem button's text and enabled state from
 * Ajustes.getproblema(). A click opens the example screen, or PantallaResolverProblemas with the
 * problem number in the "ejercicio" extra.
 */
package com.valdavio.problemas;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.valdavio.ajustes.Ajustes;
import com.valdavio.principal.Navegacion;
import com.valdavio.principal.R;

/**
 * Pantalla principal 3: el ejemplo resuelto y los problemas 1 a 5. El problema n se abre cuando
 * n no pasa de Ajustes.getproblema(); resolverlo desbloquea el siguiente.
 */
public class PantallaProblemas extends Activity implements View.OnClickListener {

	private static final int[] PROBLEMAS = {R.id.problema1, R.id.problema2, R.id.problema3, R.id.problema4, R.id.problema5};
	private static final int[] TITULOS = {R.string.tituloproblema1, R.string.tituloproblema2, R.string.tituloproblema3, R.string.tituloproblema4, R.string.tituloproblema5};

	@Override
	public void onResume()
	{
		super.onResume();
		// Se rehace en cada vuelta, así un problema recién resuelto ya aparece desbloqueado.
		RegistrarLayout();
	}

	public void RegistrarLayout()
	{
		Navegacion.Montar(this, R.layout.problemas);
		Navegacion.Registrar(this, 3);

		findViewById(R.id.ejemplo).setOnClickListener(this);
		for (int n=1; n<=PROBLEMAS.length; n++)
		{
			Button boton = (Button) findViewById(PROBLEMAS[n-1]);
			// Example: with getproblema() at 2, problems 1 and 2 are enabled, while 3 to 5 are
			// disabled and show the locked suffix.
			boolean abierto = n <= Ajustes.getproblema();
			boton.setText(abierto ? getString(TITULOS[n-1]) : getString(TITULOS[n-1]) + " " + getString(R.string.bloqueado));
			boton.setEnabled(abierto);
			// The listener is set on disabled buttons too; Android does not deliver clicks to
			// them, so locked problems stay closed.
			boton.setOnClickListener(this);
		}
	}

	public void onClick(View v)
	{
		if (v.getId() == R.id.ejemplo)
		{
			startActivity(new Intent(getApplicationContext(), PantallaEjemploProblemas.class));
		}
		for (int n=1; n<=PROBLEMAS.length; n++)
		{
			if (v.getId() == PROBLEMAS[n-1])
			{
				Intent actividad = new Intent(getApplicationContext(), PantallaResolverProblemas.class);
				// n is the 1-based problem number that matches the titles, not the array index
				// n-1.
				actividad.putExtra("ejercicio", n);
				startActivity(actividad);
			}
		}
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
