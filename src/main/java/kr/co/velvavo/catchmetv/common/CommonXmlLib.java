/*
 * Parses XML from a file path, a string or a URL with the JDK DOM parser, reads typed values out
 * of the resulting nodes and appends child elements when building XML. The list methods return
 * descendants of the root with a given tag, and callers then pass each node to the getters, which
 * read either the first nested element's text or one of the node's attributes. Missing, empty or
 * unparsable values fall back to "" for strings, -1 for numbers and false for booleans, so a
 * stored -1 cannot be told apart from a missing value.
 */
package kr.co.velvavo.catchmetv.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CommonXmlLib {

	public static NodeList getXmlNodeListFromFile(String path, String tupleName) throws Exception {
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		// never resolve external entities
		docBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		InputSource source = new InputSource(new BufferedReader(new FileReader(path)));
		Document doc = docBuilder.parse(source);
		Element rootNode = doc.getDocumentElement();
		
		// getElementsByTagName searches descendants only, in document order, so a tupleName equal
		// to the root's own tag never returns the root itself.
		return rootNode.getElementsByTagName(tupleName);
	}

	public static NodeList getXmlNodeListFromString(String data, String tupleName) throws Exception {
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		// never resolve external entities
		docBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		InputSource source = new InputSource(new StringReader(data));
		Document doc = docBuilder.parse(source);
		Element rootNode = doc.getDocumentElement();
		
		return rootNode.getElementsByTagName(tupleName);
	}

	public static NodeList getXmlNodeListFromServerUrl(String url, String tupleName) throws Exception {
		String commStr = url;

		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		// never resolve external entities
		docBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		// Parsing from a URI string makes the parser fetch the address itself, so this call blocks
		// the calling thread for the whole network read.
		Document doc = docBuilder.parse(commStr);
		Element rootNode = doc.getDocumentElement();
		
		return rootNode.getElementsByTagName(tupleName);
	}

	/**
	 * Returns the root element itself rather than a tag search.
	 */
	public static Element getXmlRootNodeFromString(String data) throws Exception {
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		// never resolve external entities
		docBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		InputSource source = new InputSource(new StringReader(data));
		Document xmlDoc = docBuilder.parse(source);
		Element rootNode = xmlDoc.getDocumentElement();
		
		return rootNode;
	}

	public static String getElementsTextContentByString(Node e, String path) {
		String retval = "";
		// e must be an Element or the cast throws; item(0) is the first match at any depth in
		// document order, and getTextContent joins the text of all its descendants.
		Node n = ((Element)e).getElementsByTagName(path).item(0);

		if (n != null) {
			retval = n.getTextContent();
		}
		
		return retval;
	}

	/**
	 * The text is trimmed before parsing, so " 42 " gives 42, while "", "abc" or an out-of-range
	 * value such as "3000000000" give -1.
	 */
	public static int getElementsTextContentByInteger(Node e, String path) {
		String str = getElementsTextContentByString(e, path);
		str = str.trim();
		
		int retVal = -1;

		if (str.equals("") == false) {
			try {
				retVal = Integer.parseInt(str);
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	public static long getElementsTextContentByLong(Node e, String path) {
		String str = getElementsTextContentByString(e, path);
		str = str.trim();
		
		long retVal = -1;

		if (str.equals("") == false) {
			try {
				retVal = Long.parseLong(str);
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	/**
	 * Same fallback as the integer reader; parseFloat also accepts forms such as "1e3".
	 */
	public static float getElementsTextContentByFloat(Node e, String path) {
		String str = getElementsTextContentByString(e, path);
		str = str.trim();

		float retVal = -1;

		if (str.equals("") == false) {
			try {
				retVal = Float.parseFloat(str);
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	public static double getElementsTextContentByDouble(Node e, String path) {
		String str = getElementsTextContentByString(e, path);
		str = str.trim();

		double retVal = -1;

		if (str.equals("") == false) {
			try {
				retVal = Double.parseDouble(str);
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	/**
	 * True only for Y, T, OK or TRUE in any letter case after trimming; "N", "1", "yes" and a
	 * missing element all give false.
	 */
	public static boolean getElementsTextContentByBoolean(Node e, String path) {
		String str = getElementsTextContentByString(e, path);
		str = str.trim();
		
		boolean retVal = false;

		if (str.equals("") == false) {
			try {
				if (str.equalsIgnoreCase("Y") 
						|| str.equalsIgnoreCase("T")
						|| str.equalsIgnoreCase("OK") 
						|| str.equalsIgnoreCase("TRUE")) {
					retVal = true;
				}
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	/**
	 * Reads an attribute on e itself, not on a nested element, so path here is an attribute name;
	 * an absent attribute gives "".
	 */
	public static String getElementsAttributeByString(Node e, String path) {
		String retval = "";
		Node n = e.getAttributes().getNamedItem(path);

		if (n != null) {
			retval = n.getNodeValue();
		}
		
		return retval;
	}

	/**
	 * Same trim, parse and -1 fallback as the element readers, applied to the attribute value.
	 */
	public static int getElementsAttributeByInteger(Node e, String path) {
		String str = getElementsAttributeByString(e, path);
		str = str.trim();
		
		int retVal = -1;

		if (str.equals("") == false) {
			try {
				retVal = Integer.parseInt(str);
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	public static float getElementsAttributeByFloat(Node e, String path) {
		String str = getElementsAttributeByString(e, path);
		str = str.trim();
		
		float retVal = -1;

		if (str.equals("") == false) {
			try {
				retVal = Float.parseFloat(str);
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	public static double getElementsAttributeByDouble(Node e, String path) {
		String str = getElementsAttributeByString(e, path);
		str = str.trim();
		
		double retVal = -1;

		if (str.equals("") == false) {
			try {
				retVal = Double.parseDouble(str);
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	public static boolean getElementsAttributeByBoolean(Node e, String path) {
		String str = getElementsAttributeByString(e, path);
		str = str.trim();
		
		boolean retVal = false;

		if (str.equals("") == false) {
			try {
				if (str.equalsIgnoreCase("Y") 
						|| str.equalsIgnoreCase("T")
						|| str.equalsIgnoreCase("OK") 
						|| str.equalsIgnoreCase("TRUE")) {
					retVal = true;
				}
			} catch (Exception e1) {
			}
		}
		
		return retVal;
	}

	/**
	 * A null value adds nothing, so the tag is left out rather than written empty; the element is
	 * created by doc, which must be the document that owns root.
	 */
	public static void appendChildString(Document doc, Element root, String tag, String value) {
		if (value == null) return;

		Element e1 = doc.createElement(tag);
		e1.appendChild(doc.createTextNode(value));
		root.appendChild(e1);
	}

	public static void appendChildInteger(Document doc, Element root, String tag, int value) {
		appendChildString(doc, root, tag, Integer.toString(value));
	}

	/**
	 * Writes "Y" or "N", which the boolean readers above read back as true and false.
	 */
	public static void appendChildBooleanToYN(Document doc, Element root, String tag, boolean value) {
		String temp = value ? "Y" : "N";
		Element e1 = doc.createElement(tag);
		e1.appendChild(doc.createTextNode(temp));
		root.appendChild(e1);
	}
}
