/*
 * Reads a text file into one string, joining its lines with no separators and wrapping the result
 * as the value of a top-level "data" key. It also parses JSON strings into a given class with
 * fastjson. Both methods print the exception and return null when reading or parsing fails.
 */
package com.syrorio.razT.util.json;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class JsonFileLoader {
	public static <T> T fromJson(String jsonStr, Class<T> classType) {
		T t = null;
		try {
			t = JSON.parseObject(jsonStr, classType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	public static String readJsonFile(String filePath) {
		File file = new File(filePath);
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String str;
			while ((str = reader.readLine()) != null) {
				sb.append(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// A file holding [1,2] yields {"data":[1,2]}.
		return "{\"data\":" + sb.toString() + "}";
	}
}
