/*
 * Holds app-wide constants: a tint color, the ad unit id for the banner, and twelve image URL
 * arrays, one per drawer category. Each array is filled once, at class load, by a static block.
 * The block appends the numbers 1 through the array's length to a base prefix. MainActivity copies
 * one array each time its category is picked.
 */
package calderel.demo.intent2activity;

import android.graphics.Color;

public final class Constant {
	/**
	 * Multiplied into the pager's loading spinner drawable, so the spinner takes this hue.
	 */
	public static final int COLOR = Color.rgb(0, 68, 123);

	/**
	 * Passed as the ad unit id when onCreate builds the banner AdView.
	 */
	public static final String ADMOBID = "YOUR_ADMOB_PUBLISHER_ID";
	
	/**
	 * Each prefix must stay declared above its static block, which reads it during class
	 * initialization. Reassigning a prefix afterwards leaves the array already built unchanged.
	 */
	public static String URLSRIDIVYA = "http://images.example/divya/(";
	/**
	 * The array length sets how many URLs exist, and so how many pages the category shows.
	 */
	public static final String[] SRIDIVYA = new String[126];
	static {
		// Numbers start at 1 while slots start at 0, so slot i-1 gets number i. With length 126,
		// SRIDIVYA[0] ends in "1).jpg" and SRIDIVYA[125] ends in "126).jpg".
		for (int i = 1; i <= SRIDIVYA.length; i++) {
			SRIDIVYA[i - 1] = URLSRIDIVYA + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLNAZRIYA = "http://images.example/nazriya/(";
	public static final String[] NAZRIYA = new String[100];
	static {
		for (int i = 1; i <= NAZRIYA.length; i++) {
			NAZRIYA[i - 1] = URLNAZRIYA + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLSHRUTHI = "http://images.example/shruti/(";
	public static final String[] SHRUTHI = new String[223];
	static {
		for (int i = 1; i <= SHRUTHI.length; i++) {
			SHRUTHI[i - 1] = URLSHRUTHI + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLSAMANTHA = "http://images.example/samantha/(";
	public static final String[] SAMANTHA = new String[273];
	static {
		for (int i = 1; i <= SAMANTHA.length; i++) {
			SAMANTHA[i - 1] = URLSAMANTHA + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLKAJAL = "http://images.example/kajal/(";
	public static final String[] KAJAL = new String[313];
	static {
		for (int i = 1; i <= KAJAL.length; i++) {
			KAJAL[i - 1] = URLKAJAL + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLAMALA = "http://images.example/amala/(";
	public static final String[] AMALA = new String[355];
	static {
		for (int i = 1; i <= AMALA.length; i++) {
			AMALA[i - 1] = URLAMALA + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLTAMANNA = "http://images.example/tamanna/(";
	public static final String[] TAMANNA = new String[158];
	static {
		for (int i = 1; i <= TAMANNA.length; i++) {
			TAMANNA[i - 1] = URLTAMANNA + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLLEKHA = "http://images.example/lekha/(";
	public static final String[] LEKHA = new String[50];
	static {
		for (int i = 1; i <= LEKHA.length; i++) {
			LEKHA[i - 1] = URLLEKHA + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLILEANA = "http://images.example/ileana/(";
	public static final String[] ILEANA = new String[120];
	static {
		for (int i = 1; i <= ILEANA.length; i++) {
			ILEANA[i - 1] = URLILEANA + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLANUSKHA = "http://images.example/anushka/(";
	public static final String[] ANUSKHA = new String[158];
	static {
		for (int i = 1; i <= ANUSKHA.length; i++) {
			ANUSKHA[i - 1] = URLANUSKHA + String.valueOf(i) + ").jpg";
		}
	}
	
	public static String URLOTHERS = "http://images.example/remain/(";
	/**
	 * selectItem's default case also uses this list, for any position above eleven.
	 */
	public static final String[] OTHERS = new String[280];
	static {
		for (int i = 1; i <= OTHERS.length; i++) {
			OTHERS[i - 1] = URLOTHERS + String.valueOf(i) + ").jpg";
		}
	}
	public static String URLASIN = "http://images.example/asin/(";
	public static final String[] ASIN = new String[136];
	static {
		for (int i = 1; i <= ASIN.length; i++) {
			ASIN[i - 1] = URLASIN + String.valueOf(i) + ").jpg";
		}
	}
}
