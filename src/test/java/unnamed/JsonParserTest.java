package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.minidev.json.parser.ParseException;

import org.junit.Test;

import java.util.List;

public class JsonParserTest {

    @Test
    public void objectsAndArraysBecomeTheAppsContainers() throws ParseException {
        Object parsed = JsonParser.parse("{\"z\": 1, \"a\": [{\"n\": 3000000000}, \"x\"], \"f\": 1.5, \"b\": true}");

        ItemMap map = (ItemMap) parsed;
        assertEquals(List.of("z", "a", "f", "b"), List.copyOf(map.keySet()));
        assertEquals(1, PrinerelDataUtils.getInt("z", map));
        ItemList list = PrinerelDataUtils.getList("a", map);
        assertEquals(3000000000L, PrinerelDataUtils.getLong("n", list.get(0)));
        assertEquals(1.5f, PrinerelDataUtils.getFloat("f", map), 0f);
        assertEquals(true, PrinerelDataUtils.getBoolean("b", map));
        assertNull(PrinerelDataUtils.getString("z", map));
        assertEquals("d", PrinerelDataUtils.getStringOr("missing", map, "d"));
    }

    @Test(expected = ParseException.class)
    public void textThatIsNoJsonIsRefused() throws ParseException {
        JsonParser.parse("{\"a\": ");
    }
}
