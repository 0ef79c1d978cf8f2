package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A text made of pieces, each with its own colour: add the pieces, then display shows them in
 * order; reset starts over.
 */
public class BabushkaText extends TextView {
	private final ArrayList<Piece> pieces = new ArrayList<Piece>();

	public BabushkaText(Context context) {
		super(context);
	}

	public BabushkaText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** One run of text and its colour (0 keeps the view's text colour). */
	public static class Piece {
		final String text;
		final int textColor;

		Piece(Builder builder) {
			this.text = builder.text;
			this.textColor = builder.textColor;
		}

		public static class Builder {
			private final String text;
			private int textColor;

			public Builder(String text) {
				this.text = text;
			}

			public Builder textColor(int color) {
				this.textColor = color;
				return this;
			}

			public Piece build() {
				return new Piece(this);
			}
		}
	}

	public void addPiece(Piece piece) {
		pieces.add(piece);
	}

	public void reset() {
		pieces.clear();
		setText("");
	}

	public void display() {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		for (Piece p : pieces) {
			int start = sb.length();
			sb.append(p.text == null ? "" : p.text);
			if (p.textColor != 0) {
				sb.setSpan(new ForegroundColorSpan(p.textColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		setText(sb);
	}
}
