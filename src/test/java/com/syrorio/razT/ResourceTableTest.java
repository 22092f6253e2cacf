/*
 * Checks, under Robolectric, that the generated R class and the linked resource table agree with
 * the fixed type bytes the app's code relies on. Each static int id in each nested R class except
 * styleable is read by reflection, and its type byte is checked against every other type, its
 * value against every other id, and its type and entry names against what Resources reports. At
 * the end, seven type names are pinned to the byte values the code was written for.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The code holds resource ids as numbers, pinned by res/values/public.xml. aapt2 writes a broken table,
 * without a word, when two types share one type byte: this reads the generated R and the linked table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {

    @Test
    public void eachTypeByteHoldsOneTypeAndEachValueStandsOnce() throws Exception {
        // Maps each type byte, bits 16 to 23 of an id, to the first type seen with it, so a second
        // type with the same byte is caught.
        Map<Integer, String> typeOfByte = new HashMap<>();
        // Maps each full id to its type/name, so two entries sharing one value are caught.
        Map<Integer, String> nameOfValue = new HashMap<>();
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String typeName = type.getSimpleName();
            // Styleable fields are attribute index positions and int arrays, not resource ids, so
            // their bytes would give false clashes.
            if (typeName.equals("styleable")) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                // Skips instance fields and non-int fields, such as the int[] arrays some R
                // classes hold; getInt(null) below needs a static int.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int value = field.getInt(null);
                String name = typeName + "/" + field.getName();
                // Example: 0x7f0c0012 >> 16 is 0x7f0c, and masking with 0xff leaves 0x0c, the
                // layout byte; put returns the type already stored for that byte, or null.
                String before = typeOfByte.put((value >> 16) & 0xff, typeName);
                assertTrue(name + " shares its type byte with " + before, before == null || before.equals(typeName));
                String same = nameOfValue.put(value, name);
                assertTrue(name + " has the value of " + same, same == null);
                assertEquals(name, typeName, resources.getResourceTypeName(value));
                // aapt writes a dot in a resource name as an underscore in the R field name, so
                // the entry name is changed the same way before comparing.
                assertEquals(name, field.getName(), resources.getResourceEntryName(value).replace('.', '_'));
            }
        }
        // the type bytes the numbers in the code were written for
        assertEquals("anim", typeOfByte.get(0x01));
        assertEquals("color", typeOfByte.get(0x06));
        assertEquals("drawable", typeOfByte.get(0x08));
        assertEquals("id", typeOfByte.get(0x09));
        assertEquals("layout", typeOfByte.get(0x0c));
        assertEquals("mipmap", typeOfByte.get(0x0e));
        assertEquals("string", typeOfByte.get(0x10));
    }
}
