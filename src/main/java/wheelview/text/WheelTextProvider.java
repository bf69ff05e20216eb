/*
 * Contract for supplying a text string through getText.
 */
package wheelview.text;

public interface WheelTextProvider {

	String getText();
}
