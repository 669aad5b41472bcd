/*
 * Lays out and draws a popup box with an optional title, an optional bottom button and a
 * vertically scrollable list of rows, and turns touch events into row selections and button
 * presses. Each add method builds an ItemObject, whose one or two Item parts measure their icon,
 * text and background sprites, then calls resetPopUp, which recomputes the list area from the box
 * size, margins, title, button and total row height and turns on scroll arrows when rows overflow.
 * logicUpdate advances scrolling while an arrow is held and animates parts. doDraw paints
 * everything and stores positions that the pointer handlers later test, so a frame should be drawn
 * before touch input is handled.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class PopUpScreen {
	/**
	 * One row of the popup (also used for the title and the button). It is an inner class, so it
	 * reads the enclosing popup's itemsWidth when sizing. It holds a left "original" part and, for
	 * name/value rows, a right "joined" part.
	 */
	class ItemObject {
		// --- local ---
		private int x, y;
		private int width, height;
		/**
		 * Horizontal and vertical inset of the row background, set in createItem and used to place
		 * the parts inside the background when drawing.
		 */
		private int innnerX, innnerY;
		private int alignment;

		private Item itemOriginal;
		private Item itemJoined;

		/**
		 * Background sprites: index 0 is normal, index 1 is the wide-selected look, and the last
		 * entry is used when disabled; an entry is picked only if the array has more than one
		 * element.
		 */
		private SpriteObject[] itemObjectBG;
		private boolean itemObjectSelected;
		private boolean itemObjectDisabled;
		/**
		 * When true, a touch anywhere in the row selects the whole row instead of one of its
		 * parts.
		 */
		private boolean needWideSelection;

		/**
		 * The parts are reused if they already exist, so calling this again updates the same Item
		 * objects.
		 */
		public void createItem(SpriteObject[] bg, SpriteObject itemTextIcon, String itemText, SpriteObject[] textBG,
				ImageFont textFont, SpriteObject itemValueIcon, String itemValue, SpriteObject[] valueBG,
				ImageFont valueFont) {

			// --- bg of item ---
			itemObjectBG = bg;

			// --- original item ---
			if (itemOriginal == null) {
				itemOriginal = new Item();
			}

			// A row with neither text nor icon leaves itemOriginal unmeasured, with width and
			// height at zero.
			if (itemText != null || itemTextIcon != null) {
				itemOriginal.setItem(itemTextIcon, itemText, textBG, textFont);

				// --- width and height ---
				width = itemOriginal.getWidth(); // got full width
				height = itemOriginal.getHeight();
			}

			// --- joined item ---
			if (itemJoined == null && (itemValueIcon != null || itemValue != null)) {
				itemJoined = new Item();
			}

			if (itemValueIcon != null || itemValue != null) {
				itemJoined.setItem(itemValueIcon, itemValue, valueBG, valueFont);

				// --- width and height ---
				width = itemsWidth;
				// The row height is the taller of the two parts, so both can be centred vertically
				// in doDraw.
				height = Math.max(itemOriginal.getHeight(), itemJoined.getHeight());
			}

			// --- width and height of BG ---
			width = itemsWidth;

			if (bg != null) {
				// With two background sprites, the larger frame decides the size, so normal and
				// selected looks both fit.
				int frameWidth = bg.length > 1 ? Math.max(bg[0].getFrameWidth(0), bg[1].getFrameWidth(0)) : bg[0].getFrameWidth(0);
				int frameHeight = bg.length > 1 ? Math.max(bg[0].getFrameHeight(0), bg[1].getFrameHeight(0)) : bg[0].getFrameHeight(0);

				if (bg[0].getFrameCount() == 1) { // single-frame background
					// A single-frame background is centred: with itemsWidth 200 and a 160-wide
					// frame, innnerX is 20. Frame counts other than 1 or 3 leave innnerX
					// unchanged.
					innnerX = (itemsWidth - frameWidth) >> 1;
				} else if (bg[0].getFrameCount() == 3) { // three-frame background
					// A three-frame background is stretched across the row, so the inset is half
					// of one frame.
					innnerX = frameWidth / 2;
				}

				height = Math.max(height, frameHeight);
				innnerY = (height - frameHeight) / 2;
			} else {
				innnerX = 0;
				innnerY = 0;
			}

			// Width left for text after the inset is taken off both sides.
			int textDrawableWidth = itemsWidth - innnerX * 2;

			// Splits the drawable width between the two parts. A part at most half the width keeps
			// its own width, and a wider part gets whatever the other leaves after a 5% gap, but
			// never less than half. Example: textDrawableWidth 200, original 150, joined 60, so
			// joined keeps 60 and original gets max(100, 200 - 63) = 137.
			if (itemJoined != null) {
				itemJoined.maxWidth = itemJoined.width > (textDrawableWidth / 2) ? Math.max(textDrawableWidth / 2,
						textDrawableWidth - itemOriginal.width * 21 / 20) : itemJoined.width;
				itemOriginal.maxWidth = itemOriginal.width > (textDrawableWidth / 2) ? Math.max(textDrawableWidth / 2,
						textDrawableWidth - itemJoined.width * 21 / 20) : itemOriginal.width;
			} else {
				// A single part is clamped to the drawable width.
				itemOriginal.maxWidth = itemOriginal.width <= textDrawableWidth ? itemOriginal.width : textDrawableWidth;
			}
		}

		/**
		 * Only the original part is clipped; the joined part keeps its width.
		 */
		public void setTextClipWidth(int newClipWidth) {
			if (itemOriginal != null) {
				itemOriginal.setTextClipWidth(newClipWidth);
			}
		}

		public int getWidth() { // get width of itemBox
			return width;
		}

		public int getHeight() { // get Height of itemBox
			return height;
		}

		public void setX(int locX) {
			this.x = locX;
		}

		public int getX() {
			return x;
		}

		public void setY(int locY) {
			this.y = locY;
		}

		public int getY() {
			return y;
		}

		/**
		 * Places the original part by this row's own alignment when it stands alone, or puts
		 * original at the left edge and joined flush right when there are two. The list drawing in
		 * PopUpScreen.doDraw recomputes part x values each frame.
		 */
		public void setXY(int locX, int locY) {
			x = locX;
			y = locY;

			if (itemOriginal != null && itemJoined == null) {
				int iX;

				if (alignment == ALIGN_CENTER) {
					iX = locX + (itemsWidth - itemOriginal.width) / 2;
				} else if (alignment == ALIGN_LEFT) {
					iX = locX;
				} else { // ALIGN_RIGHT
					iX = itemsWidth + locX - itemOriginal.width;
				}

				itemOriginal.x = iX;

			} else if (itemOriginal != null && itemJoined != null) {
				itemOriginal.x = locX;
				itemJoined.x = width + locX - itemJoined.width;
			}
		}

		public void setAlignment(int alinged) {
			this.alignment = alinged;
		}

		public void setNeedWideSelection(boolean fullItemObjectSelection) {
			needWideSelection = fullItemObjectSelection;
		}

		public boolean isItemObjectDisabled() {
			return itemObjectDisabled;
		}

		/**
		 * The disabled flag is pushed to the parts only when the original part exists; the joined
		 * part is never set without it.
		 */
		public void setItemObjectDisabled(boolean yes) {
			itemObjectDisabled = yes;

			if (itemOriginal != null) {
				if (itemJoined != null) {
					itemJoined.itemDisabled = yes;
				}
				itemOriginal.itemDisabled = yes;
			}
		}

		public Item getOriginalItem() {
			return itemOriginal;
		}

		public Item getJointItem() {
			return itemJoined;
		}

		/**
		 * The background animates only when there is a single sprite; with several, the entries
		 * are fixed looks chosen by state.
		 */
		public void logicUpdate(int timePassed) {
			if (itemObjectBG != null) {
				if (itemObjectBG.length == 1)
					itemObjectBG[0].logicUpdate(timePassed);
			}

			if (itemOriginal != null) {
				itemOriginal.logicUpdate(timePassed);
				if (itemJoined != null)
					itemJoined.logicUpdate(timePassed);
			}
		}

		/**
		 * Draws only the row background; the parts are drawn separately by PopUpScreen.doDraw. The
		 * x and y parameters shadow the fields.
		 */
		public void doDraw(Graphics g, int x, int y) {
			if (itemObjectBG != null) {
				SpriteObject bg;
				int widthOffset = 0;
				int heightOffset = 0;

				// The selected background is used only in wide-selection mode, and the disabled
				// check that follows takes precedence over it.
				if (needWideSelection && itemObjectSelected && itemObjectBG.length > 1) {
					bg = itemObjectBG[1];
				} else {
					bg = itemObjectBG[0];
				}

				if (itemObjectDisabled && needWideSelection && itemObjectBG.length > 1) {
					bg = itemObjectBG[itemObjectBG.length - 1];
				}

				// With several background sprites of different heights, the chosen one is centred
				// vertically in the row.
				if (itemObjectBG.length > 1) {
					heightOffset = (height - bg.getFrameHeight(0)) / 2;
				}

				if (bg.getFrameCount() == 1) { // single-frame background
					// A single frame is drawn once if it covers the row, otherwise it is repeated
					// along the row by Utils.drawLineWithSprite.
					if (width <= bg.getFrameWidth(0)) {
						bg.draw(g, x + widthOffset, y + heightOffset);
					} else {
						Utils.drawLineWithSprite(g, bg, x + widthOffset, y + heightOffset, width);
					}
				} else if (bg.getFrameCount() == 3) { // three-frame background
					Utils.drawLineWithSprite(g, bg, x + widthOffset, y + heightOffset, width);
				}

				if (itemObjectSelected) {
					System.out.println(" itemObjectSelected: " + itemObjectSelected);
				}
			}
		}

		/**
		 * One drawable part of a row: an optional icon, text that may be split into several lines,
		 * and an optional background, with its own selected and disabled flags.
		 */
		class Item {
			// --- local ---
			private int x, y;
			/**
			 * width is the measured size including background padding; widthIcon is the icon
			 * share, which is zero unless an icon was set.
			 */
			private int width, widthIcon, height;
			/**
			 * Width the part is drawn and clipped at, assigned by the owning
			 * ItemObject.createItem.
			 */
			private int maxWidth;

			private SpriteObject itemIcon;
			private String[] itemText;
			private ImageFont itemTextFont;
			private SpriteObject[] itemBG;
			private boolean itemSelected;
			private boolean itemDisabled;

			/**
			 * The text-only setItem runs first because it resets widthIcon to zero; only
			 * afterwards is the icon width added. Reversing the order would lose the icon width.
			 */
			public void setItem(SpriteObject itemIcon, String itemTexts, SpriteObject[] itemBG, ImageFont fontText) {
				this.itemIcon = itemIcon;
				setItem(itemTexts, itemBG, fontText);

				if (itemIcon != null) {
					widthIcon = itemIcon.getFrameWidth(0);
					width += widthIcon;
					// For multi-frame icons the smaller of the first two frame heights counts, so
					// a taller pressed frame does not grow the part.
					height = Math.max(height, itemIcon.getFrameCount() > 1 ? Math.min(itemIcon.getFrameHeight(0), itemIcon.getFrameHeight(1))
							: itemIcon.getFrameHeight(0));
				}
			}

			public void setItem(String itemTexts, SpriteObject[] itemBG, ImageFont fontText) {
				// The text array is created once and slot 0 is overwritten on later calls.
				if (itemText == null) {
					itemText = new String[1];
				}
				itemText[0] = itemTexts;
				itemTextFont = fontText;
				this.itemBG = itemBG;

				if (itemTexts != null && fontText != null) {
					width = fontText.stringWidth(itemTexts);
					height = fontText.getHeight();

					// Text is split into lines only when it exceeds the list width by more than a
					// quarter. With itemsWidth 200, the limit is 250, so a 300-pixel string is
					// split. Its height becomes the line count times the font height, while width
					// stays the full string width.
					if (itemsWidth * 5 / 4 < width) { // exceed available area?
						itemText = MenuObject.splitString(itemTexts, fontText, itemsWidth);
						height *= itemText.length;
					}
				}

				if (itemBG != null) {
					int frameWidth = itemBG.length > 1 ? Math.max(itemBG[0].getFrameWidth(0), itemBG[1].getFrameWidth(0)) : itemBG[0]
							.getFrameWidth(0);
					int frameHeight = itemBG.length > 1 ? Math.max(itemBG[0].getFrameHeight(0), itemBG[1].getFrameHeight(0))
							: itemBG[0].getFrameHeight(0);

					if (itemBG[0].getFrameCount() == 1) { // single-frame background
						// A single-frame background pads wider text by one frame width, or sets
						// the width to the frame when the text is narrower. Example: text 120 with
						// a 100-wide frame gives 220, and text 80 gives 100.
						if (width > frameWidth) {
							width += frameWidth;
						} else {
							width = frameWidth;
						}
					} else if (itemBG[0].getFrameCount() == 3) { // three-frame background
						// A three-frame background adds a cap frame on each side: text 120 with
						// 20-wide frames gives 160.
						width += frameWidth * 2;
					}

					height = Math.max(height, frameHeight);
				}

				// Cleared here so that the icon overload can add the icon width back after this
				// call.
				widthIcon = 0;
			}

			public void setTextClipWidth(int newClipWidth) {
				// The new width is the icon width plus the text clip width; background padding is
				// not added back.
				width = widthIcon + newClipWidth;
			}

			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}

			public void setXY(int locX, int locY) {
				x = locX;
				y = locY;
			}

			public int getX() {
				return x;
			}

			public int getY() {
				return y;
			}

			public SpriteObject[] getItemBG() {
				return itemBG;
			}

			public SpriteObject getItemIcon() {
				return itemIcon;
			}

			public void setItemDisabled(boolean b) {
				itemDisabled = b;
			}

			public void logicUpdate(int timePassed) {
				if (itemBG != null) {
					itemBG[0].getFrameCount();
				}

				if (itemIcon != null) {
					// Icons with two frames are not animated here because their frames are set by
					// hand, as pointerEventOnButton does for pressed and released.
					if (itemIcon.getFrameCount() > 2) {
						itemIcon.logicUpdate(timePassed);
					}
				}

				if (itemText != null && itemTextFont != null) {
					if (BuyStore.mBuyStoreDisplayable) {
						// The shared font timer advances at half speed, and only while
						// BuyStore.mBuyStoreDisplayable is set.
						ImageFont.updateTimer(timePassed >> 1);
					}
				}
			}

			/**
			 * Draws background, icon and text at the given position, which shadows the x and y
			 * fields.
			 */
			public void draw(Graphics g, int x, int y) {
				int offset = 0;

				if (itemBG != null) {
					SpriteObject bg;

					// Same choice as the row background, but without the wide-selection condition:
					// selected uses index 1, and disabled uses the last entry and wins over
					// selected.
					if (itemSelected && itemBG.length > 1) {
						bg = itemBG[1];
					} else {
						bg = itemBG[0];
					}

					if (itemDisabled && itemBG.length > 1) {
						bg = itemBG[itemBG.length - 1];
					}

					if (itemText != null) {
						if (itemTextFont != null) {
							// Vertical offset that centres one line of image-font text in the
							// background frame; without an image font a quarter of the frame
							// height is used.
							offset = (bg.getFrameHeight() - itemTextFont.getHeight()) / 2;
						} else {
							offset = bg.getFrameHeight() >> 2;
						}
					}

					if (bg.getFrameCount() == 1) { // single-frame background
						// The background is drawn at maxWidth, not width, so it matches the share
						// given by createItem.
						if (maxWidth <= bg.getFrameWidth(0)) {
							bg.draw(g, x, y);
						} else {
							Utils.drawLineWithSprite(g, bg, x, y, maxWidth);
						}
					} else if (bg.getFrameCount() == 3) { // three-frame background
						Utils.drawLineWithSprite(g, bg, x, y, maxWidth);
					}

					if (itemSelected) {
						System.out.println("offset: " + offset + " itemSelected: " + itemSelected);
					}
				}

				if (itemIcon != null) {
					itemIcon.draw(g, x, y);
				}

				if (itemText != null) {
					if (itemTextFont != null) {
						if (itemText.length > 1) {
							for (int l = 0; l < itemText.length; l++) {
								// Split lines are stacked one font height apart and centred on the
								// midpoint of the icon and measured width.
								itemTextFont.drawString(g, itemText[l], x + (widthIcon + width) / 2, y + itemTextFont.getHeight() * l,
										Graphics.TOP | Graphics.HCENTER);
							}
						} else {
							// With a background, text is kept within 90% of maxWidth so it stays
							// off the edges. The icon width is then taken off the clip width.
							int textDrawableAreaWidth = itemBG != null ? maxWidth * 9 / 10 : maxWidth;

							itemTextFont.drawStringClipped(g, itemText[0], x + maxWidth / 2, y + offset, Graphics.TOP | Graphics.HCENTER, textDrawableAreaWidth - widthIcon);
						}
					} else { // no image font?
						// Without an image font, the platform font is used in a fixed green
						// colour.
						g.setColor(0x00FF00);

						if (itemText.length > 1) {
							for (int l = 0; l < itemText.length; l++) {
								if (itemText[l] != null) {
									g.drawString(itemText[l], x, y, Graphics.TOP | Graphics.HCENTER);
								}
							}
						} else {
							if (itemText[0] != null) {
								g.drawString(itemText[0], x, y + offset, Graphics.TOP | Graphics.HCENTER);
							}
						}
					}
				}
			}
		}
	}

	// popup listorigin, width, height
	private int x, y;
	/**
	 * Popup box size. The constructors and setSize set it, and every layout value below is derived
	 * from it.
	 */
	private int width, height;
	/**
	 * Inner margins: width/32 horizontally and height/64 vertically, so a 320 by 480 box gets 10
	 * and 7.
	 */
	private int margingX, margingY;

	// --- title ---
	private ItemObject itemTitle;

	// --- button on bottom ---
	private ItemObject button;

	// --- list of items ---
	private int itemsX, itemsY;
	private int itemsWidth, itemsHeight;
	/**
	 * Total height of all rows plus one spacing per row; compared with itemsHeight to decide
	 * scrolling.
	 */
	private int itemsRealHeight;
	private ItemObject[] items;
	private int alignmentItems;
	/**
	 * Only ever set to true, by resetPopUp when the rows are taller than the list area.
	 */
	private boolean itemsScrollableVer;
	/**
	 * Held-arrow flags, set by pointerEventOccurred on press and cleared on release; logicUpdate
	 * scrolls while they are set.
	 */
	private boolean itemsScrollUp, itemsScrollDown;
	private SpriteObject arrowUp, arrowDown;
	/**
	 * Arrows are centred on mScrollArrowX; the up arrow sits just above the list top and the down
	 * arrow just below its bottom.
	 */
	private int mScrollArrowX, mScrollArrowUpY, mScrollArrowDownY;

	/**
	 * Three background sources, tried in order by doDraw: a single sprite, then a sprite box, then
	 * the TouchCustomScreen text box. Nothing in this class assigns them.
	 */
	private TouchCustomScreen mPopUpCustBG;
	private SpriteObject mPopUpBG;
	private SpriteObject mPopUpBGStrips;

	public static final int ALIGN_CENTER = 0, ALIGN_LEFT = 1, ALIGN_RIGHT = 2;
	/**
	 * Scroll timing uses 8-bit fixed point (scale 256). TICKS_PER_FRAME is 1000/46 = 21 ms in
	 * integer division, and scrolling moves one pixel per 21 ms.
	 */
	private final int FP_ACCURACY = 8;
	private final int FPS = 46;
	private final int TICKS_PER_FRAME = 1000 / FPS;
	private final int MOVE_PIXEL_PER_CYCLE = 116;
	/**
	 * Accumulated fixed-point time not yet spent on whole pixels.
	 */
	private int fpPanPixelsToMove;
	/**
	 * Extra gap below the title and between rows, set by setParams.
	 */
	private int spacingTitleY = 0;
	private int spacingItemY = 0;
	/**
	 * Current scroll offset in pixels, from 0 up to itemsRealHeight - itemsHeight.
	 */
	private int itemsAtHeight = 0;

	public int getItemsY() {
		return itemsY;
	}

	public int getItemsX() {
		return itemsX;
	}

	public int getItemsWidth() {
		return itemsWidth;
	}

	public int getItemsHeight() {
		return itemsHeight;
	}

	public int getItemsRealHeight() {
		return itemsRealHeight;
	}

	/**
	 * mPopUpBG is still null when the constructor runs, so this takes the else branch and the
	 * popup covers the whole screen.
	 */
	public PopUpScreen() {
		if (mPopUpBG != null) {
			setSize((Toolkit.getScreenWidth() - mPopUpBG.getFrameWidth(0)) >> 1, (Toolkit.getScreenHeight() - mPopUpBG.getFrameHeight(0)) >> 1, mPopUpBG
					.getFrameWidth(0), mPopUpBG.getFrameHeight(0));
		} else {
			setSize(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
	}

	public PopUpScreen(int width, int height) {
		setSize(width, height);
	}

	public PopUpScreen(int x, int y, int width, int height) {
		setSize(x, y, width, height);
	}

	/**
	 * Centres a box of the given size on the screen; for example, a 200-wide box on a 320-wide
	 * screen gets x = 60.
	 */
	public void setSize(int width, int height) {
		setSize((Toolkit.getScreenWidth() - width) >> 1, (Toolkit.getScreenHeight() - height) >> 1, width, height);
	}

	public void setSize(int x, int y, int width, int height) {
		this.x = x;
		this.y = y + 0;
		this.width = width;
		this.height = height;

		margingX = width >> 5;
		margingY = height >> 6;

		resetPopUp();
	}

	/**
	 * Recomputes the list area from scratch on every call, starting from the box and margins, so
	 * repeated calls do not pile up offsets. Each add and setParams calls it after changing title,
	 * button or rows.
	 */
	public void resetPopUp() {
		itemsX = x + margingX;
		itemsY = y + margingY;
		itemsWidth = width - margingX * 2;
		itemsHeight = height - margingY * 2;

		if (itemTitle != null) {
			itemsY += itemTitle.height;
			itemsHeight -= itemTitle.height;
		}

		itemsY += spacingTitleY;
		itemsHeight -= spacingTitleY;

		if (button != null) {
			// The button takes height only from the bottom; itemsY does not move for it.
			itemsHeight -= button.height;
		}

		if (items != null) {
			// Row heights are summed only when slot 0 is filled. Each row adds its spacing, so 3
			// rows of 40 with spacing 5 give 135.
			if (items[0] != null) {
				itemsRealHeight = 0;

				for (int i = 0; i < items.length; i++) {
					itemsRealHeight += items[i].height + spacingItemY;
				}
			}
		}

		if (itemsRealHeight > itemsHeight) {
			itemsScrollableVer = true;
		}

		// When scrolling is on, arrow sprites are loaded on first need and the list area loses one
		// arrow height at the top and one at the bottom to make room for them.
		if (itemsScrollableVer) {
			if (arrowUp == null) {
				arrowUp = new SpriteObject(DavinciUtilities.loadAnimation(262312, true), false);
			}
			if (arrowDown == null) {
				arrowDown = new SpriteObject(DavinciUtilities.loadAnimation(262311, true), false);
			}

			itemsY += arrowUp.getFrameHeight(0);
			itemsHeight -= arrowUp.getFrameHeight(0) + arrowDown.getFrameHeight(0);

			mScrollArrowX = x + width / 2;
			mScrollArrowUpY = itemsY;
			mScrollArrowDownY = itemsY + itemsHeight;
		}
	}

	/**
	 * Sets the spacing and alignment together and re-lays out the list.
	 */
	public void setParams(int yTitleSpace, int yItemsSpace, int itemsAlign) {
		spacingTitleY = yTitleSpace;
		spacingItemY = yItemsSpace;
		alignmentItems = itemsAlign;

		resetPopUp();
	}

	/**
	 * No re-layout here. doDraw reads alignmentItems directly, and rows added afterwards copy it
	 * into their own alignment.
	 */
	public void setAligItems(int align) {
		alignmentItems = align;
	}

	/**
	 * Requires a title to have been added, since itemTitle is used without a null check;
	 * setAlignButton likewise needs a button.
	 */
	public void setAlignTitle(int align) {
		itemTitle.alignment = align;
	}

	public void setAlignButton(int align) {
		button.alignment = align;
	}

	public void addTitle(SpriteObject itemTextIcon, int align) {
		itemTitle = new ItemObject();
		itemTitle.createItem(null, itemTextIcon, null, null, null, null, null, null, null);
		itemTitle.setAlignment(align);
		// The title sits at the top margin; resetPopUp then moves the list area down by the title
		// height.
		itemTitle.setXY(x, y + margingY);

		resetPopUp();
	}

	public void addTitle(String itemText, SpriteObject[] imageTextBG, ImageFont fontText, int align) {
		itemTitle = new ItemObject();
		itemTitle.createItem(null, null, itemText, imageTextBG, fontText, null, null, null, null);
		itemTitle.setAlignment(align);
		itemTitle.setXY(x, y + margingY);

		resetPopUp();
	}

	public void addButton(SpriteObject itemTextIcon, int align) {
		button = new ItemObject();
		button.createItem(null, itemTextIcon, null, null, null, null, null, null, null);
		button.setAlignment(align);
		// The button is placed at the bottom edge, raised by its height plus a quarter of the
		// bottom-left corner sprite height, matching where doDraw draws that corner.
		button.setXY(x, y + height - button.height - TouchCustomScreen.spriteTextBoxCorner[2].getHeight() / 4);

		resetPopUp();
	}

	public void addButton(String itemText, SpriteObject[] imageTextBG, ImageFont fontText, int align) {
		button = new ItemObject();
		button.createItem(null, null, itemText, imageTextBG, fontText, null, null, null, null);
		button.setAlignment(align);
		button.setXY(x, y + height - button.height - TouchCustomScreen.spriteTextBoxCorner[2].getHeight() / 4);

		resetPopUp();
	}

	/**
	 * Every addItem overload follows the same steps: reuse an empty last slot or grow the array by
	 * one, build the row, copy the current list alignment, stack it under the previous row, then
	 * re-lay out.
	 */
	public void addItem(SpriteObject itemTextIcon) {
		if (items == null) {
			items = new ItemObject[1];
		}
		if (items[items.length - 1] == null) {
			items[items.length - 1] = new ItemObject();
		} else {
			items = expandArray(items, 1);
			items[items.length - 1] = new ItemObject();
		}

		items[items.length - 1].createItem(null, itemTextIcon, null, null, null, null, null, null, null);
		items[items.length - 1].alignment = alignmentItems;

		if (items.length - 1 == 0) {
			items[0].setXY(0, 0);
		} else {
			// Rows are stacked by height alone; spacing is added at draw time as spacingItemY
			// times the index. Example: first row height 40 puts the second at y = 40, drawn at
			// itemsY + spacing + 40.
			items[items.length - 1].setXY(0, items[items.length - 2].getY() + items[items.length - 2].height);
		}

		resetPopUp();
	}

	public void addItem(String itemText, SpriteObject[] imageTextBG, ImageFont fontText) {
		if (items == null) {
			items = new ItemObject[1];
		}
		if (items[items.length - 1] == null) {
			items[items.length - 1] = new ItemObject();
		} else {
			items = expandArray(items, 1);
			items[items.length - 1] = new ItemObject();
		}

		items[items.length - 1].createItem(null, null, itemText, imageTextBG, fontText, null, null, null, null);
		items[items.length - 1].alignment = alignmentItems;

		if (items.length - 1 == 0) {
			items[0].setXY(0, 0);
		} else {
			items[items.length - 1].setXY(0, items[items.length - 2].getY() + items[items.length - 2].height);
		}

		resetPopUp();
	}

	public void addItem(String itemName, SpriteObject[] imageTextBG, ImageFont fontText, String itemNumOrPrice, SpriteObject[] imageValueBG,
			ImageFont fontValue) {
		if (items == null) {
			items = new ItemObject[1];
		}
		if (items[items.length - 1] == null) {
			items[items.length - 1] = new ItemObject();
		} else {
			items = expandArray(items, 1);
			items[items.length - 1] = new ItemObject();
		}

		items[items.length - 1].createItem(null, null, itemName, imageTextBG, fontText, null, itemNumOrPrice, imageValueBG, fontValue);
		items[items.length - 1].alignment = alignmentItems;

		if (items.length - 1 == 0) {
			items[0].setXY(0, 0);
		} else {
			items[items.length - 1].setXY(0, items[items.length - 2].getY() + items[items.length - 2].height);
		}

		resetPopUp();
	}

	public void addItem(SpriteObject itemTextIcon, String itemText, SpriteObject[] imageTextBG, ImageFont fontText, SpriteObject itemNumOrPriceIcon,
			String itemNumOrPrice, SpriteObject[] imageValueBG, ImageFont fontValue) {
		if (items == null) {
			items = new ItemObject[1];
		}
		if (items[items.length - 1] == null) {
			items[items.length - 1] = new ItemObject();
		} else {
			items = expandArray(items, 1);
			items[items.length - 1] = new ItemObject();
		}

		items[items.length - 1].createItem(null, itemTextIcon, itemText, imageTextBG, fontText, itemNumOrPriceIcon, itemNumOrPrice, imageValueBG, fontValue);
		items[items.length - 1].alignment = alignmentItems;

		if (items.length - 1 == 0) {
			items[0].setXY(0, 0);
		} else {
			items[items.length - 1].setXY(0, items[items.length - 2].getY() + items[items.length - 2].height);
		}

		resetPopUp();
	}

	/**
	 * The only overload that gives the row its own background, drawn by ItemObject.doDraw behind
	 * the parts.
	 */
	public void addItem(SpriteObject[] imageItemBG, SpriteObject itemTextIcon, String itemText, SpriteObject[] imageTextBG, ImageFont fontText,
			SpriteObject itemNumOrPriceIcon, String itemNumOrPrice, SpriteObject[] imageValueBG, ImageFont fontValue) {
		if (items == null) {
			items = new ItemObject[1];
		}
		if (items[items.length - 1] == null) {
			items[items.length - 1] = new ItemObject();
		} else {
			items = expandArray(items, 1);
			items[items.length - 1] = new ItemObject();
		}

		items[items.length - 1].createItem(imageItemBG, itemTextIcon, itemText, imageTextBG, fontText, itemNumOrPriceIcon, itemNumOrPrice, imageValueBG, fontValue);
		items[items.length - 1].alignment = alignmentItems;

		if (items.length - 1 == 0) {
			items[0].setXY(0, 0);
		} else {
			items[items.length - 1].setXY(0, items[items.length - 2].getY() + items[items.length - 2].height);
		}

		resetPopUp();
	}

	/**
	 * Returns null when there are no rows or the index is past the end.
	 */
	public ItemObject getListItemObject(int index) {
		if (items != null) {
			if (items.length > index) {
				return items[index];
			}
		}
		return null;
	}

	/**
	 * Returns -1, not 0, when no row was ever added.
	 */
	public int getItemsInList() {
		if (items != null) {
			return items.length;
		}
		return -1;
	}

	/**
	 * Returns a copy with the extra slots at the end left null for the caller to fill.
	 */
	public final ItemObject[] expandArray(ItemObject[] original, int addElements) {
		ItemObject[] newArray = new ItemObject[original.length + addElements];
		System.arraycopy(original, 0, newArray, 0, original.length);

		return newArray;
	}

	public void logicUpdate(int deltaTime) {
		if (itemsScrollableVer) {
			// Time is accumulated even while no arrow is held, so leftover time carries into the
			// next scroll. Example: 50 ms gives 12800, 12800/21 = 609, and 609 >> 8 = 2 pixels;
			// taking 2 * 21 << 8 = 10752 leaves 2048, which is 8 ms.
			fpPanPixelsToMove += (deltaTime << FP_ACCURACY);

			int wholePixelsToMove = (fpPanPixelsToMove / TICKS_PER_FRAME) >> FP_ACCURACY;

			if (wholePixelsToMove > 0) {
				fpPanPixelsToMove -= (wholePixelsToMove * TICKS_PER_FRAME) << FP_ACCURACY;

				if (itemsScrollUp) {
					if (itemsAtHeight > 0) {
						// Scrolling up stops at 0, and scrolling down stops when the list bottom
						// reaches the area bottom. With both arrows held, the two moves cancel.
						itemsAtHeight -= Math.min(wholePixelsToMove, itemsAtHeight);
					}
				}

				if (itemsScrollDown) {
					if (itemsAtHeight + itemsHeight < itemsRealHeight) {
						itemsAtHeight += Math.min(wholePixelsToMove, itemsRealHeight - itemsHeight - itemsAtHeight);
					}
				}
			}
		}

		if (itemTitle != null) {
			itemTitle.logicUpdate(deltaTime);
		}

		if (button != null) {
			button.logicUpdate(deltaTime);
		}

		// Every slot is updated without a null check, which relies on the add methods always
		// filling the last slot.
		if (items != null) {
			int index = 0;
			for (; index < items.length; index++) {
				items[index].logicUpdate(deltaTime);
			}
		}
	}

	public void doDraw(Graphics g) {
		if (mPopUpBG != null) {
			mPopUpBG.draw(g, x, y);
		} else if (mPopUpBGStrips != null) {
			Utils.drawBoxWithSprite(g, mPopUpBGStrips, x, y, width, height);
		} else {
			TouchCustomScreen.drawTextBoxBackground(g, x, y, width, height);
			TouchCustomScreen.spriteTextBoxCorner[0].draw(g, x, y);
			TouchCustomScreen.spriteTextBoxCorner[1].draw(g, x + width, y);
			// The bottom corners are raised by a quarter of the corner sprite height, the same
			// amount addButton uses.
			TouchCustomScreen.spriteTextBoxCorner[2].draw(g, x, y + height - TouchCustomScreen.spriteTextBoxCorner[2].getHeight() / 4);
			TouchCustomScreen.spriteTextBoxCorner[3].draw(g, x + width, y + height - TouchCustomScreen.spriteTextBoxCorner[2].getHeight() / 4);
		}

		if (itemTitle != null) {
			int ty = y + margingY;

			if (itemTitle.alignment == ALIGN_CENTER) {
				// The title is placed from its maxWidth and the popup margins, not from the
				// position stored by addTitle.
				itemTitle.itemOriginal.draw(g, x + (width - itemTitle.itemOriginal.maxWidth) / 2, ty);
			} else if (itemTitle.alignment == ALIGN_LEFT) {
				itemTitle.itemOriginal.draw(g, x + margingX, ty);
			} else { // ALIGN_RIGHT
				itemTitle.itemOriginal.draw(g, x + width - margingX - itemTitle.itemOriginal.maxWidth, ty);
			}
		}

		if (button != null) {
			// The button position is recomputed on each draw and written into its part, and
			// pointerEventOnButton hit-tests those stored values. Its y stays 0 until the first
			// draw.
			button.itemOriginal.y = button.y;

			if (button.alignment == ALIGN_CENTER) {
				button.itemOriginal.x = x + (width - button.itemOriginal.getWidth()) / 2;
			} else if (button.alignment == ALIGN_LEFT) {
				button.itemOriginal.x = x + 2;
			} else {
				button.itemOriginal.x = x + width - button.itemOriginal.getWidth() - 2;
			}

			button.itemOriginal.draw(g, button.itemOriginal.x, button.itemOriginal.y);
		}

		if (items != null) {
			// Rows are clipped to the list area so scrolled rows do not paint over title or
			// button, then the clip is reset to the whole screen.
			g.setClip(itemsX, itemsY, itemsWidth, itemsHeight);
			for (int i = 0; i < items.length; i++) {
				int itemObjX = itemsX + items[i].x;
				// Screen y of a row: list top, plus accumulated spacing, plus its stacked y, minus
				// the scroll offset.
				int itemObjY = itemsY + (spacingItemY * i) + items[i].y - itemsAtHeight;
				int itemWidth = items[i].width;
				int itemHeight = items[i].height;

				if (items[i].itemObjectBG != null) {
					items[i].doDraw(g, itemsX, itemObjY);
				}

				// --- draw item ---
				if (items[i].itemJoined != null) {
					int offsetOrg, offsetJnt;

					// In a name/value row, the name sits at the background inset and the value is
					// flush right by the same inset. Both are centred vertically in the row, and
					// these x values are what the touch test uses.
					items[i].itemOriginal.x = items[i].innnerX;
					items[i].itemJoined.x = itemsWidth - items[i].itemJoined.width - items[i].innnerX;

					offsetOrg = (items[i].height - items[i].itemOriginal.height) / 2;
					offsetJnt = (items[i].height - items[i].itemJoined.height) / 2;

					items[i].itemOriginal.draw(g, items[i].itemOriginal.x + itemObjX, itemObjY + offsetOrg);
					items[i].itemJoined.draw(g, items[i].itemJoined.x + itemObjX, itemObjY + offsetJnt);
				} else {
					int itmWidth;

					// Split text is aligned by its measured width; single-line text is aligned by
					// its clipped maxWidth.
					if (items[i].itemOriginal.itemText.length > 1) { // multitext array
						itmWidth = items[i].itemOriginal.width;
					} else {
						itmWidth = items[i].itemOriginal.maxWidth;
					}

					if (alignmentItems == ALIGN_CENTER) {
						items[i].itemOriginal.x = (itemsWidth - itmWidth) >> 1;
					} else if (alignmentItems == ALIGN_LEFT) {
						items[i].itemOriginal.x = 0;
					} else { // or ALIGN_RIGHT
						items[i].itemOriginal.x = itemsWidth - itmWidth;
					}

					items[i].itemOriginal.draw(g, items[i].itemOriginal.x + itemObjX, itemObjY);
				}
			}
			g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}

		if (itemsScrollableVer) {
			// Each arrow is shown only while there is more content in its direction.
			if (itemsAtHeight > 0) {
				arrowUp.draw(g, mScrollArrowX, mScrollArrowUpY - arrowUp.getFrameHeight(0) / 2);
			}

			if (itemsAtHeight + itemsHeight < itemsRealHeight) {
				arrowDown.draw(g, mScrollArrowX, mScrollArrowDownY + arrowUp.getFrameHeight(0) / 2);
			}
		}
	}

	// touching on items on popup menu (not button); eventType 0 = pressed, 1 = released
	public int pointerEventOccurred(int x, int y, int eventType) {
		// Arrow hit boxes extend one arrow width to each side of the centre line; the up box is
		// one arrow height above the list top and the down box one arrow height below its bottom.
		// A hit returns -1, and a touch anywhere else drops both scroll flags.
		if (itemsScrollableVer) {
			if (x >= mScrollArrowX - arrowUp.getFrameWidth(0) && x <= mScrollArrowX + arrowUp.getFrameWidth(0)) {
				if (y >= mScrollArrowUpY - arrowUp.getFrameHeight(0) && y <= mScrollArrowUpY) {
					if (eventType == 0) {
						itemsScrollUp = true;
					} else if (eventType == 1) {
						itemsScrollUp = false;
					}
					return -1;
				} else if (y >= mScrollArrowDownY && y <= mScrollArrowDownY + arrowDown.getFrameHeight(0)) {
					if (eventType == 0) {
						itemsScrollDown = true;
					} else if (eventType == 1) {
						itemsScrollDown = false;
					}

					return -1;
				}

				itemsScrollUp = false;
				itemsScrollDown = false;
			} else {
				itemsScrollUp = false;
				itemsScrollDown = false;
			}
		}

		boolean inItemsArea = false;
		// Rows scrolled outside the clipped list area cannot be hit, because the touch must also
		// lie inside it vertically.
		if (y >= itemsY && y <= itemsY + itemsHeight) {
			inItemsArea = true;
		}

		int index = 0;

		// Expects at least one row to have been added, as items is read without a null check. The
		// loop breaks on the row that handled the event, so index then holds that row's position.
		for (; index < items.length; index++) {
			if (items[index] != null) {
				int itemObjX = itemsX + items[index].x;
				int itemObjY = itemsY + (spacingItemY * index) + items[index].y - itemsAtHeight;
				int itemObjW = items[index].width;
				int itemObjH = items[index].height;

				if (inItemsArea && x >= itemObjX && x <= itemObjX + itemObjW) {
					if (y >= itemObjY && y <= itemObjY + itemObjH) {
						// Three selection modes: in a name/value row only the value part is
						// tested, in a single-part row only the original part, and in wide mode
						// the whole row. A release counts only if the same target was selected
						// before.
						if (!items[index].needWideSelection && items[index].itemJoined != null) {
							if (x >= items[index].itemJoined.x + itemObjX && x <= items[index].itemJoined.x + itemObjX + items[index].itemJoined.width) {
								if (eventType == 0) {
									items[index].itemJoined.itemSelected = true;
									break;
								} else if (eventType == 1) {
									if (items[index].itemJoined.itemSelected) {
										items[index].itemJoined.itemSelected = false;
										break;
									}
								}
							}
						} else if (!items[index].needWideSelection && items[index].itemOriginal != null) {
							if (x >= items[index].itemOriginal.x + itemObjX && x <= items[index].itemOriginal.x + itemObjX + items[index].itemOriginal.width) {
								if (eventType == 0) {
									items[index].itemOriginal.itemSelected = true;
									break;
								} else if (eventType == 1) {
									if (items[index].itemOriginal.itemSelected) {
										items[index].itemOriginal.itemSelected = false;
										break;
									}
								}
							}
						} else if (items[index].needWideSelection) {
							if (eventType == 0) {
								items[index].itemObjectSelected = true;
								break;
							} else if (eventType == 1) {
								if (items[index].itemObjectSelected) {
									items[index].itemObjectSelected = false;
									break;
								}
							}
						}
					}
				}

			}
		}

		// Reaching the end means no row took the event, so the result is -1. For example, a
		// release outside every row returns -1 and clears all selections.
		if (index >= items.length) {
			// nothing hit: a release clears every selection
			if (eventType == 1) {
				for (int i = 0; i < items.length; i++) {
					if (items[i] != null) {
						if (items[i].itemOriginal != null) {
							items[i].itemOriginal.itemSelected = false;
						}

						if (items[i].itemJoined != null) {
							items[i].itemJoined.itemSelected = false;
						}

						items[i].itemObjectSelected = false;
					}
				}
			}

			index = -1;
		}

		return index;
	}

	/**
	 * Returns true only when a release lands inside the button as last drawn. A press inside shows
	 * icon frame 1, and any release restores frame 0.
	 */
	public boolean pointerEventOnButton(int x, int y, int eventType) {
		if (button != null) {
			int by = button.itemOriginal.y;
			int bw = button.itemOriginal.getWidth();
			int bh = button.itemOriginal.getHeight();
			int bx = button.itemOriginal.x;

			if (x >= bx && y >= by && x <= bx + bw && y <= by + bh) {
				if (eventType == 0) {
					if (button.itemOriginal.itemIcon != null) {
						if (button.itemOriginal.itemIcon.getFrameCount() > 0) {
							button.itemOriginal.itemIcon.setAnimationFrame(1);
						}
					}
				} else if (eventType == 1) {
					if (button.itemOriginal.itemIcon != null) {
						button.itemOriginal.itemIcon.setAnimationFrame(0);
					}
					return true;
				}
			}

			if (button.itemOriginal.itemIcon != null) {
				if (eventType == 1) {
					button.itemOriginal.itemIcon.setAnimationFrame(0);
				}
			}
		}
		return false;
	}
}
