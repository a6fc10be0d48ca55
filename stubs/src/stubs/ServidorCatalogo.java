/*
 * Stand-in for the maker's catalogue server, which can't be had here. It answers the paths that
 * the app calls (shared/catalogue-api.md) on 127.0.0.1, every answer computed from the request and
 * the catalogue data file stubs/catalogo.json, and serves the pictures (stubs/placeholder.png) and
 * documents (stubs/documento.pdf) whose URLs it writes into the items.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServidorCatalogo {

	/** One product family: where its paths live and how the app's names map onto the data. */
	static class Familia {
		final String clave, ruta;
		final String[] filtros, listado;
		final Map<String, String> listas = new LinkedHashMap<String, String>();
		final Map<String, String> parametros = new LinkedHashMap<String, String>();

		Familia(String clave, String ruta, String[] filtros, String[] listado, String... nombres) {
			this.clave = clave;
			this.ruta = ruta;
			this.filtros = filtros;
			this.listado = listado;
			for (String nombre : nombres) {
				String[] partes = nombre.split("[:=]");
				(nombre.contains(":") ? listas : parametros).put(partes[0], partes[1]);
			}
		}
	}

	static final Familia[] FAMILIAS = {
		new Familia("fluo", "api/fluo/",
			new String[] {"id", "regulable", "lamparas", "modelo_lampara", "ip", "tension", "potencia"},
			new String[] {"id", "modelo", "dimensiones", "otros", "numero_referencia"},
			"modelos:modelo_lampara", "ips:ip", "tensiones:tension", "potencias:potencia", "modelo=modelo_lampara"),
		new Familia("hida", "api/hid/arrancadores/",
			new String[] {"id", "temporizado", "conexion", "potencia", "tipo_lampara"},
			new String[] {"id", "numero_referencia", "tipo", "sistema", "potencia_lamparas", "distancia_lamparas", "comentarios", "modelo_arrancador"},
			"potencias:potencia", "tipo=tipo_lampara"),
		new Familia("hid", "api/hid/",
			new String[] {"id", "marca", "potencia"},
			new String[] {"id", "reactancia", "arrancador", "condensador", "modelo"},
			"marcas:marca", "potencias:potencia", "conexiones:hida.conexion", "tipos:hida.tipo_lampara"),
		new Familia("led", "api/led/",
			new String[] {"id", "tipo", "temperatura", "modelo_lampara", "potencia"},
			new String[] {"id", "modelo", "n_eled", "modelo_fuente"},
			"tipos:tipo", "temperaturas:temperatura", "modelos_lamparas:modelo_lampara", "potencias:potencia", "modelo=modelo_lampara"),
		new Familia("leddriver", "api/leddriver/",
			new String[] {"id", "corriente", "rangotension", "clase", "ip", "regulable"},
			new String[] {"id", "numero_referencia", "modelo_fuente"},
			"corriente:corriente", "rangotension:rangotension", "clases:clase", "ip:ip", "rango=rangotension"),
	};

	final Path carpeta;
	final JSONObject catalogo;
	final HttpServer servidor;

	/** Starts the stand-in on 127.0.0.1 at the given port (0 for any free one). */
	public ServidorCatalogo(int puerto) throws Exception {
		carpeta = Paths.get("stubs");
		catalogo = new JSONObject(new String(Files.readAllBytes(carpeta.resolve("catalogo.json")), StandardCharsets.UTF_8));
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
	}

	/** The address to give the app as nte.baseuri. */
	public String baseUri() {
		return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
	}

	public void parar() {
		servidor.stop(0);
	}

	void atender(HttpExchange peticion) throws IOException {
		int estado = 200;
		String tipo = "application/json; charset=utf-8";
		byte[] cuerpo;
		try {
			String ruta = peticion.getRequestURI().getRawPath().substring(1);
			if (ruta.startsWith("files/")) {
				String nombre = ruta.substring(6);
				tipo = nombre.endsWith(".png") ? "image/png" : "application/pdf";
				cuerpo = Files.readAllBytes(carpeta.resolve(nombre.endsWith(".png") ? "placeholder.png" : "documento.pdf"));
			} else {
				Object respuesta = responder(ruta, leerParametros(ruta, peticion.getRequestURI().getRawQuery()));
				if (respuesta == null) {
					estado = 404;
					respuesta = "Ruta desconocida: " + ruta;
				} else if (respuesta instanceof String) {
					estado = 400;
				}
				cuerpo = respuesta.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			estado = 500;
			cuerpo = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		peticion.getResponseHeaders().set("Content-Type", tipo);
		peticion.sendResponseHeaders(estado, cuerpo.length);
		OutputStream salida = peticion.getResponseBody();
		salida.write(cuerpo);
		salida.close();
	}

	/** The query's parameters; the English country search is sent encoded as ISO-8859-1. */
	static Map<String, String> leerParametros(String ruta, String query) throws IOException {
		Map<String, String> parametros = new LinkedHashMap<String, String>();
		String juego = ruta.endsWith("/en") ? "ISO-8859-1" : "UTF-8";
		for (String par : query == null ? new String[0] : query.split("&")) {
			int igual = par.indexOf('=');
			if (igual > 0) {
				parametros.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), juego));
			}
		}
		parametros.remove("lang");
		return parametros;
	}

	/** A JSONArray to answer, a String for a 400 answer, or null for an unknown path. */
	Object responder(String ruta, Map<String, String> parametros) throws Exception {
		if (ruta.startsWith("api/contacto/paises/")) {
			return paises(ruta.endsWith("/en") ? "pais_en" : "pais", parametros.getOrDefault("busq", ""));
		}
		for (Familia familia : FAMILIAS) {
			if (!ruta.startsWith(familia.ruta)) {
				continue;
			}
			String resto = ruta.substring(familia.ruta.length());
			JSONObject datos = catalogo.getJSONObject(familia.clave);
			if (resto.equals("filtersdata")) {
				return filas(datos, familia.filtros, null, null);
			}
			if (resto.equals("items")) {
				return filas(datos, familia.listado, familia, parametros);
			}
			if (resto.equals("item")) {
				JSONArray item = filas(datos, null, familia, parametros);
				return item.length() > 0 ? item : "No existe el artículo " + parametros.get("id");
			}
			String categoria = familia.listas.get(resto);
			if (categoria != null) {
				String[] partes = categoria.split("\\.");
				return partes.length > 1 ? opciones(catalogo.getJSONObject(partes[0]), partes[1]) : opciones(datos, categoria);
			}
		}
		return null;
	}

	/** The distinct values of a category among the products, sorted, as the app parses them. */
	static JSONArray opciones(JSONObject datos, String categoria) throws Exception {
		TreeSet<Integer> valores = new TreeSet<Integer>();
		JSONArray productos = datos.getJSONArray("productos");
		for (int i = 0; i < productos.length(); i++) {
			valores.add(productos.getJSONObject(i).getInt(categoria));
		}
		JSONObject textos = datos.getJSONObject("campos").optJSONObject(categoria);
		JSONArray lista = new JSONArray();
		for (int valor : valores) {
			JSONObject opcion = new JSONObject();
			if (textos == null) {
				opcion.put(categoria, valor);
			} else {
				opcion.put("id", valor).put("descripcion", textos.getString(String.valueOf(valor)));
			}
			lista.put(opcion);
		}
		return lista;
	}

	/**
	 * The products that match every parameter given (none given: all), each with the fields named,
	 * or, with no names, every field: option texts in place of their ids and file names as URLs.
	 */
	JSONArray filas(JSONObject datos, String[] campos, Familia familia, Map<String, String> parametros) throws Exception {
		JSONArray productos = datos.getJSONArray("productos");
		JSONObject textos = datos.getJSONObject("campos");
		JSONArray filas = new JSONArray();
		for (int i = 0; i < productos.length(); i++) {
			JSONObject producto = productos.getJSONObject(i);
			if (parametros != null && !encaja(producto, familia, parametros)) {
				continue;
			}
			JSONObject fila = new JSONObject();
			List<String> nombres = new ArrayList<String>();
			if (campos == null) {
				for (Iterator<String> it = producto.keys(); it.hasNext();) {
					nombres.add(it.next());
				}
			} else {
				for (String campo : campos) {
					nombres.add(campo);
				}
			}
			for (String nombre : nombres) {
				Object valor = producto.get(nombre);
				if (parametros != null && textos.has(nombre)) {
					valor = textos.getJSONObject(nombre).getString(valor.toString());
				} else if (parametros != null && (nombre.startsWith("pdf") || nombre.startsWith("foto") || nombre.equals("imagen"))
						&& valor.toString().length() > 0) {
					valor = baseUri() + "files/" + valor;
				}
				fila.put(nombre, valor);
			}
			filas.put(fila);
		}
		return filas;
	}

	/** Whether a product matches every parameter: option ids, a text field, or the driver's ranges. */
	static boolean encaja(JSONObject producto, Familia familia, Map<String, String> parametros) throws Exception {
		for (Map.Entry<String, String> parametro : parametros.entrySet()) {
			String nombre = familia.parametros.getOrDefault(parametro.getKey(), parametro.getKey());
			String valor = parametro.getValue();
			boolean encaja;
			if (nombre.equals("potenciarango") || nombre.equals("tensionrango")) {
				String campo = nombre.equals("potenciarango") ? "potencia" : "tension";
				double medida = Double.parseDouble(valor);
				encaja = producto.getDouble(campo + "_min") <= medida && medida <= producto.getDouble(campo + "_max");
			} else {
				encaja = producto.has(nombre) && producto.get(nombre).toString().equals(valor);
			}
			if (!encaja) {
				return false;
			}
		}
		return true;
	}

	/** The countries whose name in that field holds the text, ignoring case. */
	JSONArray paises(String campo, String texto) throws Exception {
		JSONArray paises = catalogo.getJSONArray("paises");
		JSONArray encontrados = new JSONArray();
		for (int i = 0; i < paises.length(); i++) {
			JSONObject pais = paises.getJSONObject(i);
			if (pais.getString(campo).toLowerCase().contains(texto.toLowerCase())) {
				encontrados.put(pais);
			}
		}
		return encontrados;
	}
}
