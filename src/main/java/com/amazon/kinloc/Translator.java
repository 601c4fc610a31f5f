/*
 * Pseudo-localizes UI strings: replaceText swaps Latin letters for accented look-alikes, and
 * addPadding wraps text in bracketed filler sized to the text so layouts can be checked for
 * expansion. Both rely on static tables built once when the class loads: regex pattern strings, a
 * reserved-word set read from a classpath resource, and the letter-to-look-alike map. regexPattern
 * turns a string into a list of half-open [start, end) index ranges that replaceText must copy
 * untouched. These ranges cover URLs, placeholders, escapes, HTML tags, CDATA markers,
 * message-format plural/select syntax and reserved words. No per-call state is kept, so the public
 * methods can be called in any order.
 */
package com.amazon.kinloc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
  * The simple String Translator class
  */
public class Translator {
	/**
	 * URL Regex pattern
	 */
	private static String mUrlPattern = "[http?:|s://]*([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?";
	/**
	 * Html Element Regex pattern
	 */
	private static String mHtmlElementPattern = "<(\\S+?)(.*?)>(.*?)<(/\\1)>";
	/**
	 * CDATA Regex pattern
	 */
	private static String mCDATAPattern = "(<!\\[CDATA\\[).*?(\\]\\]>)";
	/**
	 * Special Character Regex pattern 0
	 */
	private static String mSpecCharPattern0 = "((<br>|<br />|<b>|</b>|%,d\\$?\\{(\\d{1}|\\w+)\\})|(&\\w{1,2}|%\\d)\\$(s|d)|&(\\w+;?|#\\d+;)|%%[A-Z1-9_]+%%|\\\\u[A-Fa-f0-9]{4}|\\{\\d+\\})";
	/**
	 * Special Character Regex pattern 1
	 */
	private static String mSpecCharPattern1 = "[\\w]";
	/**
	 * Special Character Regex pattern 2
	 */
	private static String mSpecCharPattern2 = "[^0-9%$&\\\\]";
	/**
	 * Message Format Regex Pattern for Android
	 */
	private static String mMessageFormatPatternAndroid = "\\{\\d,\\s*(number|choice|date|time)(\\s*,(short|medium|long|full|integer|currency|percent)?)?";
	/**
	 * Message Format Regex Pattern for Plural 1
	 */
	private static String mMessageFormatPatternPlural1 = "(\\{\\d,\\s*plural\\s*,)";
	/**
	 * Message Format Regex Pattern for Plural 2
	 */
	private static String mMessageFormatPatternPlural2 = "(\\s*(=\\d|zero|one|two|few|many|other)\\s*\\{)(?=[^}])";
	/**
	 * Message Format Regex Pattern for Select 0
	 */
	private static String mMessageFormatPatternSelect0 = "\\{(\\d,select,\\s*)(.*\\})";
	/**
	 * Message Format Regex Pattern for Select 1
	 */
	private static String mMessageFormatPatternSelect1 = "\\{(\\d,select,\\s*)";
	/**
	 * Message Format Regex Pattern for Select 2
	 */
	private static String mMessageFormatPatternSelect2 = "\\w+\\s*(?=\\{+)";
	/**
	 * Not Translate Pattern
	 */
	private static String mNoTranslatePattern = "^(\\s+|-?\\d+(\\.\\d{1,2})?|#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3}))$";

	/**
	 * Scales the percent passed to _addPadding: with 30, a percent of 100 gives 30*100/200 = 15
	 * filler units per side.
	 */
	private static int mExpansionTh = 30;
	/**
	 * When true and the computed delta is at least 4, _addPadding inserts a six-digit number
	 * derived from the id and text.
	 */
	private static boolean mAddHashcode = true;
	/**
	 * HashSet to store Words which should NOT be Translated
	 */
	private static HashSet<String> mExceptStr = new HashSet<String>(Arrays.asList("Kindle", "kindle", "Kindle Fire", "Kindle Fire HD", "Amazon", "amazon"));
	
	static{
		// Reads reserved words one per line and adds each to mExceptStr. regexPattern later
		// compiles every entry as a regex, so metacharacters in a line act as regex syntax, not
		// literal text.
		InputStream fName = Translator.class.getResourceAsStream("/filter/ReservedWords");
		InputStreamReader strReader = new InputStreamReader(fName);
		BufferedReader myBuffr = new BufferedReader(strReader);
        String line;
		try {
			line = myBuffr.readLine();
			while(line != null){
				mExceptStr.add(new String(line));
				line = myBuffr.readLine();
			}
			myBuffr.close();
		} catch (IOException e) {
			// On a read error only a stack trace is printed; words read before the failure stay in
			// the set.
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps a character code to its pool of look-alikes. Letters without an entry, such as 'b', are
	 * copied unchanged. replaceText picks index i % pool length, so the same letter varies by
	 * position: 'a' at index 3 takes pool entry 3, 'ä'.
	 */
	private static final Map<Integer,String> mPickerSets = new HashMap<Integer,String>();
	static {
    	mPickerSets.put(65 /*'A'*/, "ÀÁÂÄÆÃÅĄĀ");
	    mPickerSets.put(67 /*'C'*/, "ÇĆČ");
	    mPickerSets.put(68 /*'D'*/, "Ď");
	    mPickerSets.put(69 /*'E'*/, "ÈÉÊËĘĚĒ");
	    mPickerSets.put(71 /*'G'*/, "Ğ");
	    mPickerSets.put(76 /*'L'*/, "Ł");
	    mPickerSets.put(73 /*'I'*/, "ÌÍÎÏĪİ");
	    mPickerSets.put(78 /*'N'*/, "ÑŃŇ");
	    mPickerSets.put(79 /*'O'*/, "ØŒÕÒÓÔÖŌ");
	    mPickerSets.put(82 /*'R'*/, "Ř");
	    mPickerSets.put(83 /*'S'*/, "ŚŠŞ");
	    mPickerSets.put(84 /*'T'*/, "Ť");
	    mPickerSets.put(85 /*'U'*/, "ÙÚÛÜŮŪ");
	    mPickerSets.put(89 /*'Y'*/, "ÝŸ");
	    mPickerSets.put(90 /*'Z'*/, "ŹŻŽ");
	    mPickerSets.put(97 /*'a'*/, "àáâäæãåąā");
	    mPickerSets.put(99 /*'c'*/, "çćč");
	    mPickerSets.put(100 /*'d'*/, "ď");
	    mPickerSets.put(101 /*'e'*/, "èéêëęěē");
	    mPickerSets.put(103 /*'g'*/, "ğ");
	    mPickerSets.put(105 /*'i'*/, "ìíîïīı");
	    mPickerSets.put(108 /*'l'*/, "ł");
	    mPickerSets.put(110 /*'n'*/, "ñńň");
	    mPickerSets.put(111 /*'o'*/, "øœõòóôöō");
	    mPickerSets.put(114 /*'r'*/, "ř");
	    mPickerSets.put(115 /*'s'*/, "§ßśšş");
	    mPickerSets.put(116 /*'t'*/, "ť");
	    mPickerSets.put(117 /*'u'*/, "ùúûüůū");
	    mPickerSets.put(121 /*'y'*/, "ýÿ");
	    mPickerSets.put(122 /*'z'*/, "źżž");
	}
	
	/**
	 * Returns a new string of the same length, built one character at a time. A letter is replaced
	 * only outside reserved ranges, when it follows a character allowed by mSpecCharPattern2, and
	 * while firstQuote is true.
	 */
	public static String replaceText(String src) {
		String resStr = new String(src);
		//whitespace, numbers and colour codes are left untouched
		Pattern p = Pattern.compile(mNoTranslatePattern);
		Matcher m = p.matcher(resStr);

		// The pattern is anchored at both ends, so only a whole-string match skips translation. An
		// empty string does not match, but the loop then runs zero times and returns "".
		if(m.find())
			return src;
		
		// Toggled by '?' characters. A '?' followed, after only word characters, by another '?'
		// sets it false, so the letters up to that second '?' are copied unchanged; the next '?'
		// sets it true again. Example: "?abc?" keeps a, b and c.
		boolean	firstQuote = true;
		ArrayList<int[]> regexMatches = regexPattern(resStr);
		// With no reserved ranges, the else branch applies the same rules without range checks.
		boolean isReservedRegionPresent = (regexMatches.size() == 0) ? false : true;
		String resStrFinal = "";
		
		for(int i=0; i<resStr.length(); i++) {
			boolean isInReservedRegion = false;
			char c = resStr.charAt(i);
			if(isReservedRegionPresent) {
				//check for special characters
				for (int[] range : regexMatches) {
					// Ranges are half-open, like Matcher.start/end: start inclusive, end
					// exclusive.
					if(i>=range[0] && i<range[1]) {
						isInReservedRegion = true;
						break;
					}
				}
				if(isInReservedRegion) {
					// Everything inside a reserved range, letters included, is copied as is.
					resStrFinal += c;
				} else {
					if(c=='?') {
						if(firstQuote) {
							for (int j=i+1; j<resStr.length(); j++) {
								if (specialCharRegex(String.valueOf(resStr.charAt(j)),mSpecCharPattern1)) {
									// skip word characters
								} else if (resStr.charAt(j) == '?') {
									firstQuote = false;
									break;
								} else {
									break;
								}
							}
						} else {
							firstQuote = true;
						}
					}
					String addString = null;
					String pickerStr = mPickerSets.get((int)c);
					if(null != pickerStr) {
						int strLen = pickerStr.length();
						if(strLen > 0) {
							int idx = i % strLen;
							addString = Character.toString(pickerStr.charAt(idx));
						}
					}
					
					// The first character has no predecessor to test, so it is replaced whenever a
					// pool exists, even inside a ?word? run.
					if(i == 0) {
						if (null != addString) {
							resStrFinal += addString;
							continue;
						}else {
							resStrFinal += c;
							continue;
						}
					}
					else{
						// The previous character must not be a digit, '%', '$', '&' or backslash.
						// This keeps format letters such as the 'd' in "%d" and the 'n' in "\n"
						// unchanged even outside reserved ranges.
						if (specialCharRegex(String.valueOf(resStr.charAt(i-1)), mSpecCharPattern2) && null != addString && firstQuote) {
							resStrFinal += addString;
						}else{
							resStrFinal += c;
							continue;
						}
					}
				}
			} else {
				// Same '?' and substitution rules as the reserved-region branch above; a change to
				// one branch needs the matching change in the other.
				if(c=='?') {
					if(firstQuote) {
						for (int j=i+1; j<resStr.length(); j++) {
							if (specialCharRegex(String.valueOf(resStr.charAt(j)),mSpecCharPattern1)) {
								// skip word characters
							} else if (resStr.charAt(j) == '?') {
								firstQuote = false;
								break;
							} else {
								break;
							}
						}
					} else {
						firstQuote = true;
					}
				}
				String addString = null;
				String pickerStr = mPickerSets.get((int)c);
				if(null != pickerStr) {
					int strLen = pickerStr.length();
					if(strLen > 0) {
						int idx = i % strLen;
						addString = Character.toString(pickerStr.charAt(idx));
					}
				}
				
				if(i == 0) {
					if (null != addString) {
						resStrFinal += addString;
					}else {
						resStrFinal += c;
					}
				}
				else{
					if (specialCharRegex(String.valueOf(resStr.charAt(i-1)), mSpecCharPattern2) && null != addString && firstQuote) {
						resStrFinal += addString;
					}else{
						resStrFinal += c;
					}
				}
			}
		}
		return resStrFinal;
	}
	
	
	/**
	 * Wraps text in brackets with filler on both sides. delta is ceil(30*percent/200), at least 1.
	 * Percent 20 gives 3, producing "[始始始" + text + "りりり]". Percent 40 gives 6, producing 3 leading
	 * marks, a six-digit number, text, then 3 trailing marks. id only feeds the number.
	 */
	private static String _addPadding(String id, String text, int percent) {

		String padding = "[";
		// Adding 0.999 before truncating rounds up: 30*20/200 = 3.0 gives 3, and 30*11/200 = 1.65
		// gives 2. A zero or small negative percent truncates to 0, which the next line raises to
		// 1.
		int delta = (int) (mExpansionTh * percent/200.0 + 0.999); 
		if (delta == 0) delta = 1;
		if (delta >= 4) {
			for(int i = 1; i <= delta-3; ++i) {
				padding += "始";
			}

			// Add numeric padding if needed
			if (mAddHashcode == true) {
				String hashCode = id + text;
				// The remainder lies between -99999 and 99999. Masking with 0xFFFF keeps the low
				// 16 bits, giving 0 to 65535, and %06d zero-fills it, so 1234 becomes "001234".
				padding += String.format("%06d", (hashCode.hashCode() % 100000) & 0xFFFF);
			} 

			padding += text;
			for(int i = 1; i <= delta-3; ++i) {
				padding += "り";
			}
		}
		else {
			for(int i = 1; i <= delta; ++i) {
				padding += "始";
			}
			padding += text;
			for(int i = 1; i <= delta; ++i) {
				padding += "り";
			}	
		}
		padding += "]";
		return padding;
	}
	
	
	/**
	 * padStr is used only as the id for the numeric tag in _addPadding; orig is the text. Plural
	 * strings are padded by their longest literal run, select strings by a fixed 7, and all others
	 * by the count of characters left after removing markup. Surrounding quotes or a CDATA wrapper
	 * are stripped before padding and put back afterwards.
	 */
	public static String addPadding(String padStr, String orig){
		String strToPad = new String(orig);

		//calculate length of special characters
		int unicodeEscapes = 0;
		int extraSpaces = 0;
		ArrayList<int[]> htmlTags = new ArrayList<int[]>();
		Matcher m = Pattern.compile("\\\\u[A-Fa-f0-9]{4}").matcher(strToPad);
		while (m.find()){
			unicodeEscapes++;
		}
		//compute expansion %
		m = Pattern.compile(mHtmlElementPattern).matcher(strToPad);

		// Added for html tags
		while (m.find()) {
			int[] e = { m.start(1)-1, m.end(2)+1 };       
			int[] g = { m.start(4)-1, m.end(4)+1 };       
			// Adds the tag name and attributes plus 2 for the opening tag, and the "/name" group
			// plus 2 for the closing tag; for "<b>x</b>" that is 3 and 4.
			extraSpaces += (m.end(2) - m.start(1) + 2);
			extraSpaces += (m.end(4) - m.start(4) + 2);
			htmlTags.add(e);
			htmlTags.add(g);
		}
		// These counts are taken on the full orig, before surrounding quotes or CDATA markers are
		// removed.
		m = Pattern.compile(mUrlPattern).matcher(strToPad);
		while (m.find()){
			int[] e = { m.start(), m.end() };
			extraSpaces += (m.end() - m.start());
		}
		m = Pattern.compile(mSpecCharPattern0).matcher(strToPad);
		while (m.find()){
			int[] e = { m.start(), m.end() };
			boolean inTag = false;
			for (int[] t : htmlTags) {
				if (e[0] >= t[0] && e[1] <= t[1]) inTag = true;
			}
			if (!inTag)
				extraSpaces += (m.end() - m.start());
		}


		ArrayList<int[]> regexMatchesAndroid = new ArrayList<int[]>();
		m = Pattern.compile(mMessageFormatPatternAndroid).matcher(strToPad);
		while (m.find()){
			int[] e = { m.start(), m.end() };
			regexMatchesAndroid.add(e);
			extraSpaces += (m.end() - m.start());
		}
		
		// FOR CDATA
		boolean cdata = false;
		boolean quotedStr = false;
		// Check for a string longer than 2 characters starting and ending with quotes "
		if ((orig.length() > 2) && (orig.charAt(0) == '"') && (orig.charAt(orig.length() - 1) == '"')) {
			strToPad = orig.substring(1, orig.length() - 1);
			quotedStr = true;
		} else if ((orig.length() > 12 ) && (orig.trim().startsWith("<![CDATA["))) {
			if(orig.trim().endsWith("]]>"))
				cdata = true;
			
			if (orig.endsWith("]]>")) {
				cdata = true;
				strToPad = orig.trim().substring(9, orig.trim().length() - 3);
			} else if (cdata) {
				strToPad = orig.trim().substring(9, orig.trim().length() - 3);
			}
		}
		// For "Hello world" nothing is subtracted, so expanded is 11 and the result is "[始始Hello
		// worldりり]".
		int expanded = strToPad.length() + unicodeEscapes - extraSpaces;
		String strTmp = "";
		boolean selectExists = false;
		boolean pluralExists = false;
		ArrayList<int[]> regexMatchesPlural0 = new ArrayList<int[]>();
		ArrayList<int[]> regexMatchesPlural1 = new ArrayList<int[]>();


		// PLURALS
		m = Pattern.compile(mMessageFormatPatternPlural1).matcher(strToPad);
		while (m.find()){
			int[] e = { m.start(), m.end() };
			regexMatchesPlural0.add(e);
			pluralExists = true;
		}
		// Collects plural syntax ranges: the header, case keywords with their brace, and
		// number/choice/date/time headers. It then scans runs that start with a brace and stop
		// before the next brace or '|'. Delimiter and space characters are trimmed from both ends
		// of each run. maxDelta becomes the widest run that does not overlap syntax and is used as
		// the percent.
		if (pluralExists) {
			m = Pattern.compile(mMessageFormatPatternPlural2).matcher(strToPad);
			while (m.find()){
				int[] e = { m.start(), m.end() };
				regexMatchesPlural0.add(e);
			}
			m = Pattern.compile("\\{\\d,\\s*(number|choice|date|time)").matcher(strToPad);
			while (m.find()){
				int[] e = { m.start(), m.end() };
				regexMatchesPlural0.add(e);
			}
			m = Pattern.compile("[{}](\\s*[^\\{\\}\\|])+").matcher(strToPad);
			int lastIdx = 0;
			int maxDelta = 0;
			while (m.find()) {
				int[] elem = { m.start(), m.end() };
				int st = elem[0];
				for (int i = elem[0]; i < elem[1]; ++i) {
					// st ends at the last leading delimiter, and en at the first of the trailing
					// delimiters, so en - st is the run's trimmed width.
					if ((strToPad.charAt(i) == '{') || (strToPad.charAt(i) == '}') || (strToPad.charAt(i) == '(') || (strToPad.charAt(i) == ')') || (strToPad.charAt(i) == '[') || (strToPad.charAt(i) == ']') || (strToPad.charAt(i) == ' ')) {
						st = i;
					}
					else break;
				}
				int en = elem[1];
				for (int i = elem[1] - 1; i > elem[0]; --i) {
					if ((strToPad.charAt(i) == '{') || (strToPad.charAt(i) == '}') || (strToPad.charAt(i) == '(') || (strToPad.charAt(i) == ')') || (strToPad.charAt(i) == '[') || (strToPad.charAt(i) == ']') || (strToPad.charAt(i) == ' ')) {
						en = i;
					}
					else break;
				}
				boolean isInReservedRegion = false;
				if (st < en) {
					for (int[] range : regexMatchesPlural0) {
						// A run counts as syntax when a syntax range contains it or it contains a
						// syntax range.
						if(((range[0] <= st) && (range[1] >= en)) || ((range[0] >= st) && (range[1] <= en))){
							isInReservedRegion = true;
							break;
						}
					}	
					if (!isInReservedRegion) {
						// strTmp collects the text before each kept run; it stays empty only when
						// no literal run was kept, and the string is then passed through unpadded.
						if (lastIdx < elem[0])
							strTmp += strToPad.substring(lastIdx, elem[0]);
						maxDelta = Math.max(maxDelta, en - st);
						lastIdx = elem[1];
					}
				}
			} 
			if (strTmp == "")
				strTmp = strToPad;			
			else {
				strTmp = _addPadding(padStr, strToPad.trim(), maxDelta);
			}
		}

		// SELECT
		m = Pattern.compile(mMessageFormatPatternSelect1, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(strToPad);
		while (m.find()){
			selectExists = true;
			int[] e = { m.start(), m.end() };
			regexMatchesPlural1.add(e);
		}
		if(selectExists) {
			// A fixed percent of 7 gives (int)(1.05 + 0.999) = 2 marks per side. When a string has
			// both plural and select syntax, this result replaces the plural padding.
			strTmp = _addPadding(padStr, strToPad.trim(), 7);
		}

		if ((selectExists == false) && (pluralExists == false))
			strTmp = _addPadding(padStr, strToPad, expanded);
		if (quotedStr)
			strTmp = "\"" + strTmp + "\"";	
		if (cdata) {
			// When orig had content after "]]>", such as trailing whitespace, the rebuilt wrapper
			// ends with CRLF instead.
			if(orig.endsWith("]]>"))
				strTmp = "<![CDATA[" + strTmp + "]]>";
			else
				strTmp = "<![CDATA[" + strTmp + "]]>\r\n";
		}
		return strTmp;
	}
	
	
	//regex pattern testing : create a regions to not translate
	private static ArrayList<int[]> regexPattern(String orig) {
		//URL
		Pattern r = Pattern.compile(mUrlPattern);
        // Ranges are appended in pattern order, may overlap and are unsorted; replaceText only
        // tests whether an index falls in any of them.
        Matcher m = r.matcher(orig);
		ArrayList<int[]> regexMatches = new ArrayList<int[]>();
        while (m.find()){
            int[] e = { m.start(), m.end() };
            regexMatches.add(e);
        }

        //special characters
        Matcher m1 = Pattern.compile(mSpecCharPattern0).matcher(orig);
        while (m1.find()){
            int[] e = { m1.start(), m1.end() };
            regexMatches.add(e);
        }
        
		Matcher m2 = Pattern.compile(mMessageFormatPatternAndroid).matcher(orig);
        while (m2.find()){
            int[] e = { m2.start(), m2.end() };
            regexMatches.add(e);
        }
        
		boolean pluralExists = false;
        m2 = Pattern.compile(mMessageFormatPatternPlural1).matcher(orig);
        while (m2.find()){
            int[] e = { m2.start(), m2.end() };
            regexMatches.add(e);
            pluralExists = true;
        }

        if (pluralExists) {
	        m2 = Pattern.compile(mMessageFormatPatternPlural2).matcher(orig);
	        while (m2.find()){
	            int[] e = { m2.start(), m2.end() };
	            regexMatches.add(e);
	        }
        }

        m2 = Pattern.compile(mMessageFormatPatternSelect1, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(orig);
        while (m2.find()){
            
            // only the group after the opening brace is reserved
            int[] e = { m2.start(1), m2.end(1) };
            regexMatches.add(e);
            
            int start_ = m2.end(1);
            int end_ = m2.end(0);
        }

        // select keywords inside the select body
        m2 = Pattern.compile(mMessageFormatPatternSelect0, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(orig);
        // With DOTALL, the greedy .*\} reaches the last '}' in the string. Within that body, each
        // word followed by '{' (a select case key) is reserved, with offsets shifted back into
        // orig coordinates by start_. Each key is also written to standard output.
        while (m2.find()){
        	int start_ = m2.end(1);
        	String literalStr = orig.substring(start_, m2.end(0)-1);
        	Matcher m3 = Pattern.compile(mMessageFormatPatternSelect2).matcher(literalStr);
            while (m3.find()){
            	int[] f = { m3.start()+start_, m3.end()+start_};
            	regexMatches.add(f);
            	
            	String key = orig.substring(f[0], f[1]);
            	System.out.println(key);
            }
        }
        
		//HTML tags
        m = Pattern.compile(mHtmlElementPattern).matcher(orig);
        while (m.find()){
            // Reserves the opening tag from '<' to its '>' and the closing tag from '<' through
            // '>'; the element's content is not reserved.
            int[] e = { m.start(1)-1, m.end(2)+1 };
            regexMatches.add(e);
            
            int[] f = { m.start(4)-1, m.end(4)+1 };
            regexMatches.add(f);
        }
        
      //CDATA tags
        m = Pattern.compile(mCDATAPattern).matcher(orig);
        while (m.find()){
            // Only the CDATA start and end markers are reserved; the content between them stays
            // translatable.
            int[] e = { m.start(1), m.end(1) };
            regexMatches.add(e);
            
            int[] f = { m.start(2), m.end(2) };
            regexMatches.add(f);
        }
        
      //reserved words starting at any position
        for(String word: mExceptStr){
        	// Each reserved word matches anywhere in orig, including inside longer words.
        	Matcher m3 = Pattern.compile(word).matcher(orig);
            while (m3.find()){
                int[] e = { m3.start(),m3.end() };
                regexMatches.add(e);
            }
        }
        
        for(String word: mExceptStr){
        	Matcher m3 = Pattern.compile(word).matcher(orig);
            while (m3.find()){
                int[] e = { m3.start(),m3.end() };
                regexMatches.add(e);
            }
        }
        return regexMatches;
	}
	
	private static boolean specialCharRegex(String orig, String regex) {
		// matches() requires the whole input to match; callers pass single-character strings.
		return Pattern.compile(regex).matcher(orig).matches();
	}
}
