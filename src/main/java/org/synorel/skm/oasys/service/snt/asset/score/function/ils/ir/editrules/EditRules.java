/*
 * Static helpers that each take a response as a char array and return a new, edited array. They
 * remove whitespace, collapse runs of a separator character, strip leading or trailing ones, and
 * blank any response that holds wildcards. Several of them delegate to the three private regex
 * helpers at the end.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.editrules;

import java.io.Serializable;

public class EditRules implements Serializable {
   private static final long serialVersionUID = 4474945835520258144L;

   public static char[] removeSpaces(char[] c) {
		String s = new String(c);
		s = s.replaceAll("\\s", "");
		return s.toCharArray();
	}
	
	public static char[] removeEmbeddedSlashes(char[] c) {
		return removeEmbeddedChars(c, '/');
	}
	
	public static char[] removeEmbeddedDecimals(char[] c) {
		return removeEmbeddedChars(c, '.');
	}
	
	public static char[] removeEmbeddedPluses(char[] c) {
		return removeEmbeddedChars(c, '+');
	}
	
	public static char[] removeEmbeddedMinuses(char[] c) {
		return removeEmbeddedChars(c, '-');
	}
	
	public static char[] removeLeadingZeroes(char[] c) {
		char[] cr = removeLeadingChars(c, '0');
		// Keeps one zero before a decimal point or slash, or when only zeros are given, so "00.5"
		// becomes "0.5", "000" becomes "0" and "007" becomes "7".
		if ((cr.length == 0 || cr[0] == '.' || cr[0] == '/') && c.length > 0 && c[0] == '0') {
			// Prepend 0 
			char[] cr1 = new char[cr.length+1];
			cr1[0] = '0';
			System.arraycopy(cr, 0, cr1, 1, cr.length);
			cr = cr1;
		}
		return cr;
	}
	
	public static char[] removeEmbeddedAndTrailingCommas(char[] c) {
		char[] a = new char[c.length];
		int k = 0;
		
		// copy all the leading commas to array 'a'
		int i;
		// Leading commas are kept and every later comma is dropped, so ",1,,000," becomes ",1000".
		for (i=0; i<c.length && c[i] == ','; i++) a[k++] = c[i];
		
		// copy all the contents of 'c' to char array 'a' and skip the comma chars
		for (; i<c.length; i++) {
			if (c[i] != ',')
				a[k++] = c[i];
		}
		// Array a is sized to the input, so its unused slots hold the char value 0; trim strips
		// those along with any whitespace at the edges.
		return new String(a).trim().toCharArray();
	}
	
	public static char[] removeCommas(char[] c) {
		char[] cr = removeEmbeddedChars(c, ',');
		// Each run of commas collapses to one, then any trailing comma goes, so "1,,000," becomes
		// "1,000".
		cr = removeTrailingChars(cr, ',');
		return cr;
	}
	
	public static char[] removeLeadingSlashes(char[] c) {
		return removeLeadingChars(c, '/');
	}
	
	public static char[] removeTrailingSlashes(char[] c) {
		return removeTrailingChars(c, '/');
	}
	
	public static char[] removeLeadingDecimals(char[] c) {
		String s = new String(c);
		boolean startsWithDecimal = false;
		if (s.startsWith(".")) 
			startsWithDecimal = true;
		
		// All leading dots are removed and one is put back if there were any, so "..5" becomes
		// ".5".
		String str = s.replaceAll("^\\.{1,}", "");
		char[] cr = str.toCharArray();
		if (startsWithDecimal) {
			// Prepend . 
			char[] cr1 = new char[cr.length+1];
			cr1[0] = '.';
			System.arraycopy(cr, 0, cr1, 1, cr.length);
			cr = cr1;
		}
		return cr;
	}
	
	public static char[] removeTrailingDecimals(char[] c) {
		String s = new String(c);
		s = s.replaceAll("\\.{1,}$", "");
		return s.toCharArray();
	}
	
	public static char[] checkSpecialChars(char[] c) {
		String s = new String(c);
		if (s.contains("*") || s.contains("?")) 
			s = "";
		return s.toCharArray();
	}
	
	private static char[] removeEmbeddedChars(char[] c, char removeChar) {
		// Escaping the char makes '.', '+' and the others match literally; each run of two or more
		// becomes one, so "1//2" becomes "1/2".
		String pattern = "\\" + removeChar + "{2,}";
		String s = new String(c).replaceAll(pattern, String.valueOf(removeChar));
		return s.toCharArray();
	}
	
	private static char[] removeTrailingChars(char[] c, char removeChar) {
		String pattern = removeChar + "{1,}$";
		String s = new String(c).replaceAll(pattern, "");
		return s.toCharArray();
	}
	
	private static char[] removeLeadingChars(char[] c, char removeChar) {
		// The char is not escaped here; the callers pass only '0' and '/', which a regex reads
		// literally.
		String pattern = "^" + removeChar + "{1,}";
		String s = new String(c).replaceAll(pattern, "");
		return s.toCharArray();
	}
}
