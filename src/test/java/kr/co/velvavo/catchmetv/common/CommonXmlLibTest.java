/*
 * Checks CommonXmlLib's readers on a two-item list reply: a string is parsed to its root, then
 * attributes and child text are read as int, string or boolean, with fallbacks for bad or missing
 * values.
 */
package kr.co.velvavo.catchmetv.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads a list reply the way the request classes do. */
public class CommonXmlLibTest {

    /**
     * The first item nests a geometry element with its own asset_id, and the second has a
     * non-numeric play_cnt and no title, to exercise first-match and the fallbacks.
     */
    private static final String REPLY = "<Root returnCode=\"OK\"><total>2</total>"
            + "<material><asset_id>AS1</asset_id><play_cnt>7</play_cnt><use_yn>y</use_yn>"
            + "<geometry><asset_id>G1</asset_id></geometry></material>"
            + "<material><asset_id>AS2</asset_id><play_cnt>x</play_cnt><use_yn>N</use_yn></material></Root>";

    @Test
    public void readsListReplyFieldsAndDefaults() throws Exception {
        Element root = CommonXmlLib.getXmlRootNodeFromString(REPLY);
        assertEquals(2, CommonXmlLib.getElementsTextContentByInteger(root, "total"));
        // The returnCode attribute value "OK" reads as true.
        assertTrue(CommonXmlLib.getElementsAttributeByBoolean(root, "returnCode"));

        // getElementsByTagName searches every descendant; both material elements sit directly
        // under Root.
        NodeList items = root.getElementsByTagName("material");
        assertEquals(2, items.getLength());
        // the first matching descendant wins: the item's own field, not the nested geometry's
        assertEquals("AS1", CommonXmlLib.getElementsTextContentByString(items.item(0), "asset_id"));
        assertEquals(7, CommonXmlLib.getElementsTextContentByInteger(items.item(0), "play_cnt"));
        // Lowercase "y" reads as true here, while "N" gives false below.
        assertTrue(CommonXmlLib.getElementsTextContentByBoolean(items.item(0), "use_yn"));

        // unparsable number → -1, missing text → "", N → false
        assertEquals(-1, CommonXmlLib.getElementsTextContentByInteger(items.item(1), "play_cnt"));
        assertEquals("", CommonXmlLib.getElementsTextContentByString(items.item(1), "title"));
        assertFalse(CommonXmlLib.getElementsTextContentByBoolean(items.item(1), "use_yn"));
    }
}
