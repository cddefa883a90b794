/*
 * Runs a ten-question multiple-choice test. Each resume rebuilds the layout from the fields
 * pregunta, aciertos and ejercicio, so progress survives the view tree being emptied on pause. An
 * answer click compares the button id with getCorrecta, counts a hit, moves pregunta on and clears
 * ejercicio, so the next RegistrarLayout builds a fresh question. Once pregunta passes 10 the
 * score replaces the answers, and the new-test button resets both counters.
 */
package com.valdavio.autoevaluacion;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavio.principal.Navegacion;
import com.valdavio.principal.R;

/**
 * Pantalla principal 2: test de 10 preguntas de respuesta múltiple, sacadas de
 * EjerciciosAutoevaluacion, con la puntuación al final.
 */
public class PantallaAutoevaluacion extends Activity implements View.OnClickListener {

	/**
	 * Kept in the order a to d so each button gets the matching getter's text; getCorrecta is
	 * compared against these ids.
	 */
	private static final int[] BOTONES = {R.id.botona, R.id.botonb, R.id.botonc, R.id.botond};

	// Pregunta actual (1 a 10; 11 es el final), aciertos y la pregunta mostrada, que se guarda
	// para que el layout rehecho en onResume muestre la misma variante.
	private int pregunta = 1;
	private int aciertos = 0;
	private EjerciciosAutoevaluacion ejercicio;

	@Override
	public void onResume()
	{
		super.onResume();
		RegistrarLayout();
	}

	public void RegistrarLayout()
	{
		Navegacion.Montar(this, R.layout.autoevaluacion);
		Navegacion.Registrar(this, 2);

		TextView enunciado = (TextView) findViewById(R.id.enunciado);
		// After the tenth answer pregunta is 11 and ejercicio is null, so the early return keeps
		// the question code below from running.
		if (pregunta > 10)
		{
			enunciado.setText(getString(R.string.puntuacion, aciertos));
			for (int i=0; i<BOTONES.length; i++)
			{
				findViewById(BOTONES[i]).setVisibility(View.GONE);
			}
			findViewById(R.id.nuevotest).setVisibility(View.VISIBLE);
			findViewById(R.id.nuevotest).setOnClickListener(this);
			return;
		}

		// A question is built only when none is held: a plain resume after a pause shows the same
		// variant, while onClick sets ejercicio to null to force a new one.
		if (ejercicio == null)
		{
			ejercicio = new EjerciciosAutoevaluacion();
			ejercicio.RellenarPregunta(pregunta, true, this);
		}
		((TextView) findViewById(R.id.numeropregunta)).setText(getString(R.string.numeropregunta, pregunta));
		enunciado.setText(ejercicio.getEnunciado());
		String[] respuestas = {ejercicio.getRespuestaa(), ejercicio.getRespuestab(), ejercicio.getRespuestac(), ejercicio.getRespuestad()};
		for (int i=0; i<BOTONES.length; i++)
		{
			Button boton = (Button) findViewById(BOTONES[i]);
			boton.setText(respuestas[i]);
			boton.setOnClickListener(this);
		}
	}

	public void onClick(View v)
	{
		if (v.getId() == R.id.nuevotest)
		{
			pregunta = 1;
			aciertos = 0;
		}
		else
		{
			if (v.getId() == ejercicio.getCorrecta())
			{
				aciertos++;
				Toast.makeText(getApplicationContext(), getString(R.string.respuestacorrecta), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), getString(R.string.respuestaincorrecta), Toast.LENGTH_SHORT).show();
			}
			pregunta++;
		}
		// Cleared on both the reset and the answer path, so the RegistrarLayout that follows
		// always draws a new question.
		ejercicio = null;
		RegistrarLayout();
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
