/*
 * Installs its own page transformer in the constructor, so on every scroll frame transformPage
 * runs for each page with its offset from the current page. The effect and fade fields it reads
 * can change at any time and apply from the next frame. Separately, a sparse array maps positions
 * to the objects an adapter registers, and findViewFromObject turns them back into views.
 */
package com.jalnovo.common.widget.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager with a page transition effect, and a register of the page object of each position
 * (setObjectForPosition / findViewFromObject).
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, FlipHorizontal, Stack
	}

	private final SparseArray<Object> mObjects = new SparseArray<Object>();
	private TransitionEffect mEffect = TransitionEffect.Standard;
	private boolean mFadeEnabled;

	public JazzyViewPager(Context context) {
		this(context, null);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(false, new Transformer());
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	public void setFadeEnabled(boolean enabled) {
		mFadeEnabled = enabled;
	}

	public void setObjectForPosition(Object obj, int position) {
		// A later call for the same position replaces the earlier object; nothing here removes
		// entries.
		mObjects.put(position, obj);
	}

	/** The page registered for a position, or the OutlineContainer that holds it; null if none. */
	public View findViewFromObject(int position) {
		Object o = mObjects.get(position);
		if (!(o instanceof View)) {
			return null;
		}
		View v = (View) o;
		return v.getParent() instanceof OutlineContainer ? (View) v.getParent() : v;
	}

	private class Transformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			float offset = Math.abs(position);
			// With fade on, a page within one page of the centre gets alpha 1 minus its offset,
			// e.g. 0.7 at offset 0.3. Farther pages, and all pages with fade off, stay fully
			// opaque.
			page.setAlpha(mFadeEnabled && offset < 1 ? 1 - offset : 1);
			switch (mEffect) {
			case FlipHorizontal:
				page.setTranslationX(0);
				// The page turns 180 degrees per page of offset, e.g. 45 degrees at position 0.25,
				// and is hidden from offset 0.5 on, once it has turned past edge-on.
				page.setRotationY(offset < 1 ? 180 * position : 0);
				page.setVisibility(offset < 0.5f ? VISIBLE : INVISIBLE);
				break;
			case Stack:
				// The coming page stays in place under the leaving one.
				page.setTranslationX(position > 0 && position < 1 ? -page.getWidth() * position : 0);
				break;
			default:
				// Standard resets translation and rotation, because a page shown under another
				// effect keeps those values.
				page.setTranslationX(0);
				page.setRotationY(0);
				break;
			}
		}
	}
}
