/*
 * Converts an int to Roman numerals greedily. It walks the values from largest to smallest and
 * appends a symbol each time the remainder is still at least that value.
 */
package com.valvoria.nte.entities;

/**
 * Roman numerals for the driver's class: 2 gives "II".
 */
public class Romanos {
	static final int[] VALORES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	static final String[] SIMBOLOS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	/**
	 * For example, 14 appends X with 4 left, then IV. Zero or a negative number gives an empty
	 * string.
	 */
	public static String RomanNumerals(int numero){
		StringBuilder romano = new StringBuilder();
		for(int i=0;i<VALORES.length;i++){
			while(numero>=VALORES[i]){
				romano.append(SIMBOLOS[i]);
				numero-=VALORES[i];
			}
		}
		return romano.toString();
	}
}
