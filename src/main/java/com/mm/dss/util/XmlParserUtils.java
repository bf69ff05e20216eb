/*
 * Reads the R.xml.citys resource into a map from array position (0, 1, 2, ...) to the text of each
 * string element inside that array, in document order.
 */
package com.mm.dss.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.mm.dss.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParserUtils {

	public static Map<Integer, ArrayList<String>> xmlCityParser(Context context) {

		int counter = 0;
		Map<Integer, ArrayList<String>> xmlMap = new HashMap<Integer, ArrayList<String>>();
		ArrayList<String> cityString = new ArrayList<String>();

		XmlResourceParser xml = context.getResources().getXml(R.xml.citys);
		try {
			while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
				switch (xml.getEventType()) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (xml.getName().equals("array")) {
					} else if (xml.getName().equals("string")) {

						try {
							// Steps onto the string's text node so getText returns its content;
							// the loop's own next() then moves past the end tag.
							xml.next();
						} catch (IOException e) {
							e.printStackTrace();
						}
						cityString.add(xml.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (xml.getName().equals("array")) {
						// Each closing array tag stores the collected list under the next counter
						// value and starts a fresh list; strings after the last array are never
						// stored.
						xmlMap.put(counter, cityString);
						counter++;
						cityString = new ArrayList<String>();
					} else if (xml.getName().equals("string")) {
					}
					break;
				default:
					break;
				}

				try {
					xml.next();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (XmlPullParserException e) {
			// A parse error ends the loop and returns the arrays completed so far.
			e.printStackTrace();
		}

		return xmlMap;
	}

}
