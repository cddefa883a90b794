package com.valdavio.principal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valdavio.ajustes.Ajustes;
import com.valdavio.ajustes.PantallaPreferencias;
import com.valdavio.autoevaluacion.PantallaAutoevaluacion;
import com.valdavio.problemas.PantallaProblemas;
import com.valdavio.teoria.PantallaTeoria;

/**
 * Lo que comparten las pantallas nuevas: el montaje del layout, la barra superior (atrás, preferencias y web), los
 * enlaces entre las cuatro pantallas principales y la liberación de las vistas.
 */
public class Navegacion {

	// Pantallas principales por su código de pantalla (0 teoría, 1 ecuación, 2 autoevaluación,
	// 3 problemas) y los botones que llevan a cada una.
	private static final Class<?>[] PANTALLAS = {PantallaTeoria.class, PantallaIntroducirEcuacion.class, PantallaAutoevaluacion.class, PantallaProblemas.class};
	private static final int[] ENLACES = {R.id.irteoria, R.id.irecuacion, R.id.irautoevaluacion, R.id.irproblemas};

	/**
	 * Pone el layout de la pantalla; si falla, pide una recolección de memoria y lo intenta otra vez.
	 */
	public static void Montar(Activity actividad, int layout)
	{
		try
		{
			actividad.setContentView(layout);
		}
		catch (Exception e)
		{
			System.gc();
			System.runFinalization();
			System.gc();
			actividad.setContentView(layout);
		}
	}

	/**
	 * Guarda la pantalla principal como la última vista, en Ajustes y en "preferenciasDet", y
	 * prepara su barra: el botón de preferencias abre los ajustes.
	 */
	public static void Registrar(final Activity actividad, final int pantalla)
	{
		Ajustes.setpantalla(pantalla);
		SharedPreferences.Editor editor = actividad.getSharedPreferences("preferenciasDet", Context.MODE_PRIVATE).edit();
		editor.putInt("pantalla", pantalla);
		editor.commit();

		BarraSuperior(actividad, PantallaPreferencias.class);

		for (int i=0; i<ENLACES.length; i++)
		{
			final int destino = i;
			actividad.findViewById(ENLACES[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (destino != pantalla)
					{
						actividad.startActivity(new Intent(actividad.getApplicationContext(), PANTALLAS[destino]));
						actividad.finish();
					}
				}
			});
		}
	}

	/**
	 * Botón atrás, botón de preferencias (abre la pantalla dada) y botón de la web, con el diálogo
	 * de descarga cuando ninguna aplicación la abre.
	 */
	public static void BarraSuperior(final Activity actividad, final Class<?> preferencias)
	{
		actividad.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actividad.onBackPressed();
			}
		});

		actividad.findViewById(R.id.preferences).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actividad.startActivity(new Intent(actividad.getApplicationContext(), preferencias));
			}
		});

		actividad.findViewById(R.id.ImageButton1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.publisher.example"));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					actividad.startActivity(intent);
				}
				catch (Exception e)
				{
					AlertDialog.Builder dialogo = new AlertDialog.Builder(actividad);
					dialogo.setIcon(R.drawable.logo_superior);
					dialogo.setTitle(actividad.getString(R.string.webaplicacion));
					dialogo.setMessage(actividad.getString(R.string.appweb));
					dialogo.setCancelable(false);
					dialogo.setPositiveButton(actividad.getString(R.string.descargar), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogo, int id) {
							// Sin navegador tampoco se abre este enlace: el diálogo solo se cierra.
							try
							{
								actividad.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/")));
							}
							catch (Exception e)
							{
							}
						}
					});
					dialogo.setNegativeButton(actividad.getString(R.string.nodescargar), null);
					dialogo.show();
				}
			}
		});
	}

	/**
	 * Quita los callbacks de los fondos y vacía el árbol de vistas; por eso cada pantalla vuelve a
	 * montar su layout en onResume. Un AdapterView (el Spinner del orden) no deja quitar sus vistas.
	 */
	public static void unbindDrawables(View view)
	{
		if (view.getBackground() != null)
		{
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView))
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}
