package com.valdavio.principal;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavio.ajustes.Ajustes;
import com.valdavio.resolucion.Funciones;

/**
 * Pantalla principal 1: se elige el orden (1 a 5), se escriben los elementos de la matriz y se
 * calcula su determinante o su inversa paso a paso con Funciones.
 */
public class PantallaIntroducirEcuacion extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	// Casillas de la matriz, fila a fila: e1 a e5 son la primera fila.
	private static final int[] CASILLAS = {R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5, R.id.e6, R.id.e7, R.id.e8, R.id.e9, R.id.e10, R.id.e11, R.id.e12, R.id.e13,
		R.id.e14, R.id.e15, R.id.e16, R.id.e17, R.id.e18, R.id.e19, R.id.e20, R.id.e21, R.id.e22, R.id.e23, R.id.e24, R.id.e25};

	// La solución, en partes separadas por líneas en blanco, y cuántas se muestran.
	private String[] partes;
	private int mostradas;

	@Override
	public void onResume()
	{
		super.onResume();
		RegistrarLayout();
	}

	public void RegistrarLayout()
	{
		Navegacion.Montar(this, R.layout.introducirecuacion);
		Navegacion.Registrar(this, 1);

		String[] valores = {Ajustes.gete1(), Ajustes.gete2(), Ajustes.gete3(), Ajustes.gete4(), Ajustes.gete5(), Ajustes.gete6(), Ajustes.gete7(), Ajustes.gete8(),
			Ajustes.gete9(), Ajustes.gete10(), Ajustes.gete11(), Ajustes.gete12(), Ajustes.gete13(), Ajustes.gete14(), Ajustes.gete15(), Ajustes.gete16(),
			Ajustes.gete17(), Ajustes.gete18(), Ajustes.gete19(), Ajustes.gete20(), Ajustes.gete21(), Ajustes.gete22(), Ajustes.gete23(), Ajustes.gete24(), Ajustes.gete25()};
		int d = Ajustes.getdimension();
		for (int i=0; i<CASILLAS.length; i++)
		{
			EditText casilla = (EditText) findViewById(CASILLAS[i]);
			casilla.setText(valores[i]);
			// Solo se ven las d primeras filas y columnas.
			casilla.setVisibility(i/5 < d && i%5 < d ? View.VISIBLE : View.GONE);
		}

		Spinner orden = (Spinner) findViewById(R.id.orden);
		orden.setSelection(d-1);
		orden.setOnItemSelectedListener(this);

		findViewById(R.id.determinante).setOnClickListener(this);
		findViewById(R.id.inversa).setOnClickListener(this);
		findViewById(R.id.pasosiguiente).setOnClickListener(this);
		MostrarSolucion();
	}

	/**
	 * Guarda en Ajustes el texto de las 25 casillas.
	 */
	public void AlmacenarValores()
	{
		String[] e = new String[CASILLAS.length];
		for (int i=0; i<CASILLAS.length; i++)
		{
			e[i] = ((EditText) findViewById(CASILLAS[i])).getText().toString();
		}
		Ajustes.sete1(e[0]); Ajustes.sete2(e[1]); Ajustes.sete3(e[2]); Ajustes.sete4(e[3]); Ajustes.sete5(e[4]);
		Ajustes.sete6(e[5]); Ajustes.sete7(e[6]); Ajustes.sete8(e[7]); Ajustes.sete9(e[8]); Ajustes.sete10(e[9]);
		Ajustes.sete11(e[10]); Ajustes.sete12(e[11]); Ajustes.sete13(e[12]); Ajustes.sete14(e[13]); Ajustes.sete15(e[14]);
		Ajustes.sete16(e[15]); Ajustes.sete17(e[16]); Ajustes.sete18(e[17]); Ajustes.sete19(e[18]); Ajustes.sete20(e[19]);
		Ajustes.sete21(e[20]); Ajustes.sete22(e[21]); Ajustes.sete23(e[22]); Ajustes.sete24(e[23]); Ajustes.sete25(e[24]);
	}

	/**
	 * Muestra las partes de la solución que tocan y el botón de paso siguiente mientras falten.
	 */
	public void MostrarSolucion()
	{
		if (partes != null)
		{
			String cadena = partes[0];
			for (int i=1; i<mostradas; i++)
			{
				cadena += "\n\n" + partes[i];
			}
			((TextView) findViewById(R.id.solucion)).setText(cadena);
			findViewById(R.id.pasosiguiente).setVisibility(mostradas < partes.length ? View.VISIBLE : View.GONE);
		}
	}

	public void onClick(View v)
	{
		if (v.getId() == R.id.pasosiguiente)
		{
			mostradas++;
			MostrarSolucion();
			return;
		}

		AlmacenarValores();
		int d = Ajustes.getdimension();
		int[][] m = new int[d][d];
		try
		{
			for (int i=0; i<d; i++)
			{
				for (int j=0; j<d; j++)
				{
					m[i][j] = Integer.parseInt(((EditText) findViewById(CASILLAS[5*i+j])).getText().toString().trim());
				}
			}
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.errorintroducirsolucion), Toast.LENGTH_LONG).show();
			return;
		}

		// Funciones guarda estado entre llamadas: una nueva para cada cálculo.
		Funciones funciones = new Funciones(this);
		String solucion = v.getId() == R.id.determinante ? funciones.CalcularDeterminante(m, d) : funciones.CalcularInversa(m, d);
		// Cada parte acaba en una línea en blanco y empieza por algo que no es un salto de línea.
		partes = solucion.split("\n\n(?=[^\n])");
		mostradas = Ajustes.getvelocidad() == 1 ? 1 : partes.length;
		MostrarSolucion();
	}

	public void onItemSelected(AdapterView<?> padre, View vista, int posicion, long id)
	{
		if (posicion + 1 != Ajustes.getdimension())
		{
			AlmacenarValores();
			Ajustes.setdimension(posicion + 1);
			RegistrarLayout();
		}
	}

	public void onNothingSelected(AdapterView<?> padre)
	{
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AlmacenarValores();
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
