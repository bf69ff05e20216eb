// Stand-in for org.ksoap2.transport.Transport (ksoap2-android, not served on Maven Central): called members only.
// It writes a SOAP 1.1 request, posts it over HTTP and reads the reply body into a SoapObject (or a SoapFault).
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public abstract class Transport {
    public boolean debug;
    public String requestDump;
    public String responseDump;
    protected String url;
    protected int timeout = 20000;
    private String xmlVersionTag = "";

    public Transport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag == null ? "" : tag;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        // Unlike ksoap2, which serializes the envelope itself and honours its version and dotNet
        // setting, this stub always writes one SOAP 1.1 shape and sends every property as escaped
        // text.
        String request = xmlVersionTag + toXml((SoapObject) envelope.bodyOut);
        if (debug) {
            requestDump = request;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        conn.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
        byte[] body = request.getBytes(StandardCharsets.UTF_8);
        try (OutputStream os = conn.getOutputStream()) {
            os.write(body);
        }
        int code = conn.getResponseCode();
        InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (is == null) {
            throw new IOException("HTTP request failed, HTTP status: " + code);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = is) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
        }
        String response = new String(bos.toByteArray(), StandardCharsets.UTF_8);
        if (debug) {
            responseDump = response;
        }
        envelope.bodyIn = parse(response);
    }

    private static String toXml(SoapObject o) {
        StringBuilder sb = new StringBuilder();
        sb.append("<v:Envelope xmlns:v=\"").append(SoapEnvelope.ENV).append("\"><v:Body>");
        sb.append("<n0:").append(o.getName()).append(" xmlns:n0=\"").append(o.getNamespace()).append("\">");
        for (int i = 0; i < o.getPropertyCount(); i++) {
            String n = o.getPropertyName(i);
            sb.append('<').append(n).append('>').append(escape(o.getPropertyAsString(i))).append("</").append(n).append('>');
        }
        sb.append("</n0:").append(o.getName()).append("></v:Body></v:Envelope>");
        return sb.toString();
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object parse(String xml) throws XmlPullParserException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            Element body = firstChild(doc.getDocumentElement());
            Element reply = body == null ? null : firstChild(body);
            if (reply == null) {
                return null;
            }
            if ("Fault".equals(reply.getLocalName())) {
                return new SoapFault(text(reply, "faultcode"), text(reply, "faultstring"));
            }
            SoapObject result = new SoapObject(reply.getNamespaceURI(), reply.getLocalName());
            // Unlike ksoap2, nested reply elements are not built into nested objects: each child
            // becomes one string property holding all of its text.
            for (Element e = firstChild(reply); e != null; e = next(e)) {
                result.addProperty(e.getLocalName(), e.getTextContent());
            }
            return result;
        } catch (Exception e) {
            throw new XmlPullParserException(e.toString());
        }
    }

    private static String text(Element parent, String name) {
        NodeList l = parent.getElementsByTagNameNS("*", name);
        if (l.getLength() == 0) {
            l = parent.getElementsByTagName(name);
        }
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static Element firstChild(Node n) {
        Node c = n.getFirstChild();
        while (c != null && c.getNodeType() != Node.ELEMENT_NODE) {
            c = c.getNextSibling();
        }
        return (Element) c;
    }

    private static Element next(Node n) {
        Node c = n.getNextSibling();
        while (c != null && c.getNodeType() != Node.ELEMENT_NODE) {
            c = c.getNextSibling();
        }
        return (Element) c;
    }
}
