/*
 * Uses reflection over the nested classes of R to check three things: every field value has top
 * byte 0x7f, each nested class alone uses one value in the next byte, and no value appears twice.
 */
package com.velvono.borutoninjastorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsKeepPackageOwnTypeByteAndNeverRepeat() throws Exception {
        Map<Integer, Class<?>> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        int typesWithIds = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            typesWithIds += type.getDeclaredFields().length > 0 ? 1 : 0;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // putIfAbsent returns the class that already claimed this byte, or null for the
                // first claim. For example, id 0x7f020001 claims byte 0x02.
                Class<?> owner = typeOwners.putIfAbsent((id >>> 16) & 0xff, type);
                assertTrue(name + " is in the range of " + owner, owner == null || owner == type);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Classes with no fields are not counted. If two classes shared a byte, the map would hold
        // fewer entries than this count.
        assertEquals("each type keeps one type byte", typesWithIds, typeOwners.size());
    }
}
