/*
 * Runs the first phase of the worked example. onCreate reads the statement from the "enunciado"
 * extra and builds question 1 of EjercicioResuelto once. The same question therefore survives the
 * layout being rebuilt on each resume and emptied on pause. The check button compares the checked
 * radio id with getCorrecta: a match opens PantallaProblemas3Fases, and anything else shows a long
 * failure toast and leaves the user on the screen to try again.
 */
package com.valdavio.problemas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavio.ajustes.PantallaAutores;
import com.valdavio.principal.Navegacion;
import com.valdavio.principal.R;

/**
 * Fase 1 del ejemplo resuelto: el enunciado que llega de PantallaEjemploProblemas y una pregunta
 * de comprensión (EjercicioResuelto). La respuesta correcta lleva a las fases 2 a 4.
 */
public class PantallaProblemasComprension extends Activity implements View.OnClickListener {

	private static final int[] RADIOS = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4};

	private String enunciado;
	private EjercicioResuelto ejercicio;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		enunciado = getIntent().getStringExtra("enunciado");
		ejercicio = new EjercicioResuelto();
		ejercicio.CrearPregunta(1, getApplicationContext());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		RegistrarLayout();
	}

	public void RegistrarLayout()
	{
		Navegacion.Montar(this, R.layout.problemascomprension);
		// On this screen the top bar's preferences button opens PantallaAutores rather than the
		// preferences screen.
		Navegacion.BarraSuperior(this, PantallaAutores.class);

		((TextView) findViewById(R.id.enunciado)).setText(enunciado);
		((TextView) findViewById(R.id.pregunta)).setText(ejercicio.getEnunciado());
		// The four texts go to radio1 to radio4 in order a to d, and the check compares radio ids,
		// so only these ids can match getCorrecta.
		String[] respuestas = {ejercicio.getRespuestaa(), ejercicio.getRespuestab(), ejercicio.getRespuestac(), ejercicio.getRespuestad()};
		for (int i=0; i<RADIOS.length; i++)
		{
			((RadioButton) findViewById(RADIOS[i])).setText(respuestas[i]);
		}
		findViewById(R.id.comprobacion).setOnClickListener(this);
	}

	public void onClick(View v)
	{
		RadioGroup respuestas = (RadioGroup) findViewById(R.id.respuestas);
		// With nothing checked, RadioGroup returns -1, which is compared like any other id.
		if (respuestas.getCheckedRadioButtonId() == ejercicio.getCorrecta())
		{
			startActivity(new Intent(getApplicationContext(), PantallaProblemas3Fases.class));
		}
		else
		{
			Toast.makeText(getApplicationContext(), getString(R.string.fallo), Toast.LENGTH_LONG).show();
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
