package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * Utils is used to group various utilities.
 */
public class Utils
{
	public static final int SIN_ACCURACY_SHIFT = 10;

	public static short[] smSinTable = null;

	public static long smSeed;


	public static String smGeneralStringSymbolComma = ",";


	/**
	 * smPreviouslyDrawnNumberAsString is used as weak non persistent cache for numbers converted to strings.
	 * smPreviouslyDrawnNumberAsNumber stores what number is saved in the same index.
	 */
	public static String smPreviouslyDrawnNumberAsString[];

	public static int smPreviouslyDrawnNumberAsNumber[];

	public static int NUMBER_STRING_CACHE_ARRAY_LENGTH = 10;
	
	public static boolean smStringNumberFoundFromCache = false;

	public static void initSinTable ( )
	{
		// The seed is reset on every call, even when the table already exists and the method
		// returns early.
		setSeed( System.currentTimeMillis() );
		if ( smSinTable!=null )
			return ;
		int angle;
		int sin = 0;
		int	cos = 1<<SIN_ACCURACY_SHIFT;
		final int fullCicrle = (1<<8);
		smSinTable = new short[fullCicrle];
		// Each step turns (cos, sin) by about 25/1024 radian, so 256 steps make roughly one full turn
		// and sin swings between about -1024 and 1024. Entry 0 is 0, and entry 1 is (1024*25)>>10 =
		// 25.
		for( angle=0;angle<fullCicrle;angle++ ) {
			smSinTable[angle] = (short)sin;
			// cos is updated from the old sin, and sin then uses the new cos. This order keeps the curve
			// closed instead of spiralling outward.
			cos -= ((sin*25)>>SIN_ACCURACY_SHIFT);
			sin += ((cos*25)>>SIN_ACCURACY_SHIFT);
		}
	}

	/**
	 * This method approximate the sin operation for optimization
	 * @param n angle.
	 * @return sin(angle)
	 */
	public static final int getSin( int n )
	{
		// The angle is taken modulo 256 here so that callers can work in the 0-255 range.
		return smSinTable[n&0xff];
	}

	/**
	 * Approximate the cosine function
	 * Note: getCos(angle)=getSin(angle-64)
	 * @param angle a value from 0 to 255
	 * @return cos(angle) as an integer
	 */
	public static final int getCos( int angle )
	{
		return getSin( angle - 64 );
	}

	/**
	 * Used to seed sets the internal state of the random number generator. It uses 48-bit internal
	 * state random number generator: The seed can be any value
	 * @param seed the seed
	 */
	public static final void setSeed( long seed )
	{
		// This uses the same scrambling, multiplier and 48-bit mask as java.util.Random, so a
		// given seed always replays the same sequence.
		smSeed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
	}

	/**
	 * Return a random value in the range [0,0xffffff].
	 * @return the random generated number
	 */
	public static final int getRandom()
	{
		smSeed = (smSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
		return ((int)(smSeed >>> 16))&0xffffff;
	}

	/**
	 * Return a random value assuming being in the range [0,max[ where 'max' is a user defined value.
	 * @param max value non included in the result
	 * @return the random generated number
	 */
	public static final int getRandom(int max)
	{
		smSeed = (smSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
		// A max of 0 throws ArithmeticException.
		return (((int)(smSeed >>> 16))&0xffffff) % max;
	}


	/**
	 * CatmullRom spline.
	 * 8 bit fixed point
	 * @param a previous point if the spline
	 * @param b start point of the spline
	 * @param c end point of the spline
	 * @param d next point of the spline
	 * @param t 8-bit fixed point precent 0..256
	 * @return Result
	 */
	public static int catmullRom( int a, int b,int c, int d, int t, int t2, int t3 )
	{
		int m0 = (-a + c)*t;
		int m1 = ((a<<1) - 5*b + (c<<2) - d)*t2;
		int m2 = (-a + 3*b - 3*c + d)*t3;
		// t2 and t3 share t's 8-bit scale. With t, t2 and t3 all 0 the result is b, and with all
		// three at 256 it is c.
		int m = (m0+m1+m2 + (2*b << 8))/2;

		return m>>8;
	}

	/**
	 * Compute the inverse of the length of the vector defined by (dx,dy), in 8-bit fixed point.
	 * Components smaller than 2 in absolute value are treated as 0.
	 * @param dx x component of the vector
	 * @param dy y component of the vector
	 * @return the inverse of the length, or 0 for a null vector
	 */
	public static int invLen( int dx,int dy )
	{
		if ( Math.abs(dx) < 2 )
			dx = 0;
		if ( Math.abs(dy) < 2 )
			dy = 0;
		if ( dx == 0 && dy == 0 )
			return 0;
		// Each square is shifted down 8 bits, so len is the length divided by 16. For example,
		// dx=160 and dy=0 give sqrt(100)=10 and a result of 25. Components above 46340 overflow
		// the square.
		int len = (dx*dx)>>8;
		len += (dy*dy)>>8;
		len = sqrt( len );
		// Components from 2 to 15 can round len down to 0. In that case 256 is returned instead of
		// dividing by zero.
		if ( len == 0 )
			return 1<<8;
		return (1<<8)/len;
	}

	/**
	 * Compute the square root of the given argument
	 * @param n	the argument
	 * @return the square root of the given argument
	 */
	public static final int sqrt( int n )
	{
		// This is the integer square root rounded down, and it takes about sqrt(n) loop steps. For
		// example, n=10 subtracts 1, 3 and 5 and returns 3. A negative n returns 0.
		int a = 0;
		// Subtract the successive odd numbers 1, 3, 5, ... while possible.
		while( n >= ((a<<1)|1) ) {
			n -= (a<<1)|1;
			a++;
		}
		return a;
	}
	
	/**
	 * Tests is the given probability is true or false.
	 * @param level the probability (in 1/1000th) that the function returns true
	 * @return true or false depending on the given probability
	 */
	public static final boolean isRandomInProbability( int level )
	{
		// getRandom() % 1000 gives 0..999, so a level of 0 or less never passes and a level of 1000
		// or more always passes.
		return ((Utils.getRandom() % 1000) < level);
	}
	
	public static final int MARGIN_BETWEEN_NUMBERS = 0;

	public static final int FULL_CIRCLE = (1<<8);


	public static void drawLineWithSprite( Graphics g, SpriteObject sprite, int x, int y, int w )
	{
		// Frame counts other than 1 or 3 draw nothing.
		if( sprite.getFrameCount() == 1 )
		{
			int collBoxWidth = sprite.getWidth();
			
			// The bound adds one tile width, so the last tile can extend past x+w. A zero width
			// never ends the loop.
			for( int i = x; i < x+w+collBoxWidth; i+=collBoxWidth )
			{
				sprite.draw( g, i, y );
			}
			return;
		}
		else
		if( sprite.getFrameCount() == 3 )
		{
			int collBoxWidth = sprite.getFrameWidth(1);

			sprite.setAnimationFrame( 1 );
			int i = x+sprite.getFrameWidth(0);
			for(  ; i < x+w-sprite.getFrameWidth(2); i+=collBoxWidth )
			{
				sprite.draw( g, i, y );
			}
			int tmpI = 0;
			// If the last middle tile overshoots the right cap's start by more than its width
			// minus 2, the right cap is pushed right by that overshoot.
			if ( (i-(x+w-sprite.getFrameWidth(2))) > (collBoxWidth-2) )
				tmpI = i-(x+w-sprite.getFrameWidth(2));
			sprite.setAnimationFrame( 0 );
			sprite.draw( g, sprite.getFrameWidth(0)+x, y );
			
			sprite.setAnimationFrame( 2 );
			sprite.draw( g, x+w-sprite.getFrameWidth(2)+tmpI, y );
			return;
		}
	}
	
	public static void drawLineWithSprite( Graphics g, SpriteObject spriteLeft, SpriteObject spriteMiddle, SpriteObject spriteRight, int x, int y, int w )
	{
		int collBoxWidth = spriteMiddle.getWidth();
		int i;
		// The middle tiles are drawn first so the end pieces cover them. After the loop, i is one
		// step past the last tile drawn.
		for( i = x; i < x+w+collBoxWidth ; i+=collBoxWidth )
		{
			spriteMiddle.draw( g, i, y );
		}
		spriteLeft.draw( g, spriteRight.getWidth()+x, y );
		spriteRight.draw( g, i-spriteRight.getWidth()-collBoxWidth, y );
	}

	public static void drawVerticalLineWithSprite( Graphics g, SpriteObject sprite, int x, int y, int h )
	{
		int collBoxHeight = sprite.getHeight();
		for( int i = y; i < y+h; i+=collBoxHeight )
		{
			sprite.draw( g, x, i );
		}
	}

	public static void drawBoxWithSprite( Graphics g, SpriteObject sprite, int x, int y, int w, int h )
	{
		int collBoxHeight = sprite.getFrameHeight(0)+1;
		int collBoxWidth = sprite.getFrameWidth(0);
		
		// The clip trims partial tiles. Afterwards it is reset to the full screen, not to the
		// caller's previous clip.
		g.setClip( x,y,w,h );
		
		for( int j = y; j < y+h; j+=collBoxHeight )
		{
			for( int i = x; i < x+w; i+=collBoxWidth )
			{
				sprite.draw( g, i, j );
			}
		}
		g.setClip(0,0,Toolkit.getScreenWidth(),Toolkit.getScreenHeight());
	}

	public static final int interpolateRGB(int argb1, int argb2, int val) {
		int rb1 = argb1 & 0xff00ff;
		int g1 = (argb1 >> 8) & 0x00ff;
		int rb2 = argb2 & 0xff00ff;
		int g2 = (argb2 >> 8) & 0x00ff;
		// val runs from 0 to 255. Red and blue are blended in one multiply because their products
		// cannot carry into each other. The result's alpha is 0.
		int rb = ((val * rb2) + (255 - val) * rb1) >> 8;
		int g = ((val * g2) + (255 - val) * g1) ;
		// Masking with 0xff00 does the same job as a >>8 followed by a <<8.
		return (rb & 0xff00ff) + (g & 0xff00);
	}

	public static int getFixed( int n )
	{
		// For example, n = 7 gives 1792/28 = 64.
		return (n<<8) / 28;
	}
	
	public static int FONT_FRAME_PLUS = 11;		// '+'
	public static int FONT_FRAME_MINUS = 14;	// '-'
	public static int FONT_FRAME_S = 12;		// 's'
	public static int FONT_FRAME_POWER_UP = 13;	// 'p'
	public static int FONT_FRAME_X = 10;		// 'x'
	public static int FONT_FRAME_DOLLAR = 15;		// '$'
	public static String smGeneralStringSymbolDollar = "$";

	/**
	 * Draws a non negative number using as many digits as it needs.
	 * Negative numbers are not drawn.
	 * @param g the graphics context
	 * @param sprite the font sprite
	 * @param numberToDraw the number to draw
	 * @param x x position
	 * @param y y position
	 * @param align the alignment flags
	 * @return the x position after the drawn number, or the left position when right aligned
	 */
	public static int drawNumber(Graphics g, SpriteObject sprite, int numberToDraw, int x, int y, int align )
	{
		if ( numberToDraw < 0 )
			return x;
		int nbDigits = 1;
		int divider = 1;
		// For example, 1234 gives nbDigits 4, and 0 gives 1.
		while( (divider*10) <= numberToDraw ) {
			divider *= 10;
			nbDigits++;
		}
		
		return drawNumber( g, sprite, numberToDraw, nbDigits, ' ', false, x, y, 0, align );
	}
	
	public static int drawNumber( Graphics g, SpriteObject sprite, int numberToDraw, int nbDigits, int x, int y, int offsety, int align )
	{
		return drawNumber(g, sprite, numberToDraw, nbDigits, ' ', false,  x, y, offsety, align );
	}

	public static String smGeneralStringSymbolNumbers[];

	public static int drawNumber( Graphics g, SpriteObject sprite, int numberToDraw, int nbDigits, char car, boolean plus, int x, int y, int offsety, int align )
	{
		final int separatorFrame = -1;

		if ( smPreviouslyDrawnNumberAsString == null )
			smPreviouslyDrawnNumberAsString = new String[NUMBER_STRING_CACHE_ARRAY_LENGTH];
		if ( smPreviouslyDrawnNumberAsNumber == null )
			smPreviouslyDrawnNumberAsNumber = new int[NUMBER_STRING_CACHE_ARRAY_LENGTH];
		
		if ( smGeneralStringSymbolNumbers == null )
		{
			// Strings for 0..60 are built once, so these common values allocate nothing when
			// drawn.
			smGeneralStringSymbolNumbers = new String[20+40+1];
			for ( int n=0; n<smGeneralStringSymbolNumbers.length; n++ )
				smGeneralStringSymbolNumbers[n] = Integer.toString(n);
		}

		smStringNumberFoundFromCache = false;
		final int tempNumberAsInt = Math.abs(numberToDraw);
		String tempNumberAsString;
		tempNumberAsString = smPreviouslyDrawnNumberAsString[0];
		if ( tempNumberAsInt < smGeneralStringSymbolNumbers.length ) {
			tempNumberAsString = smGeneralStringSymbolNumbers[tempNumberAsInt]; // no heap fragmentation
		} else {		
			// Only values of 61 and up reach this cache, so the 0 left in unused slots can never
			// match.
			for ( int iCopy=0; iCopy<NUMBER_STRING_CACHE_ARRAY_LENGTH && !smStringNumberFoundFromCache; iCopy++ ) {
				if ( smPreviouslyDrawnNumberAsNumber[iCopy] == tempNumberAsInt ) {
					tempNumberAsString = smPreviouslyDrawnNumberAsString[iCopy];
					smStringNumberFoundFromCache = true;
				}
			}
			if ( !smStringNumberFoundFromCache ) {
				tempNumberAsString = Integer.toString( tempNumberAsInt );
				// On a miss every entry moves down one slot and the new string goes to index 0.
				// The oldest of the 10 entries is dropped.
				for ( int iCopy = NUMBER_STRING_CACHE_ARRAY_LENGTH-1; iCopy>0; iCopy-- ) {
					smPreviouslyDrawnNumberAsNumber[iCopy] = smPreviouslyDrawnNumberAsNumber[iCopy-1];
					smPreviouslyDrawnNumberAsString[iCopy] = smPreviouslyDrawnNumberAsString[iCopy-1];
				}
				smPreviouslyDrawnNumberAsNumber[0] = tempNumberAsInt;
				smPreviouslyDrawnNumberAsString[0] = tempNumberAsString;
			}
		}

		String numberToDrawAsString = tempNumberAsString;
		int nbSymbolsToDraw = numberToDrawAsString.length();
		int width = 0;

		for( int i=nbSymbolsToDraw; --i>=0; )
		{
			sprite.setAnimationFrame( numberToDrawAsString.charAt(i)-'0' );
			width += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}

		// separatorFrame is -1, so the separator code here and in the drawing loop never runs.
		if ( separatorFrame != -1 && nbSymbolsToDraw > 3 ) {
			sprite.setAnimationFrame( separatorFrame );
			width += (nbSymbolsToDraw/3)*(sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS);
		}
		
		if( car == '$' )
		{
			sprite.setAnimationFrame( FONT_FRAME_DOLLAR );
			width += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		else		
		if( car == 'x' )
		{
			sprite.setAnimationFrame( FONT_FRAME_X );
			width += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		else
		if( car == 's' )
		{
			sprite.setAnimationFrame( FONT_FRAME_S );
			width += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		else
		if( car == 'p' )
		{
			sprite.setAnimationFrame( FONT_FRAME_POWER_UP );
			width += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		if(plus)
		{
			if ( numberToDraw >= 0 ) {
				sprite.setAnimationFrame( FONT_FRAME_PLUS );
			} else {
				sprite.setAnimationFrame( FONT_FRAME_MINUS );
			}
			width += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}

		int startx = -1;
		// For RIGHT alignment the left edge is returned instead of the end position.
		if ( (align & Graphics.HCENTER) != 0 ) 
			x -= (width>>1);
		else
		if ( (align & Graphics.RIGHT) != 0 ) {
			x -= width;
			startx = x;
		}
		if ( (align & Graphics.TOP) != 0 )
			y += sprite.getHeight();
		else
		if ( (align & Graphics.VCENTER) != 0 )
			y += sprite.getHeight()>>1;

		sprite.getHeight();
		
		if( plus )
		{
			if ( numberToDraw >= 0 ) {
				sprite.setAnimationFrame( FONT_FRAME_PLUS );
			} else {
				sprite.setAnimationFrame( FONT_FRAME_MINUS );
			}
			sprite.draw( g,x,y );
			x += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		
		int num = Math.abs(numberToDraw);
		int divide = 1;
		// A negative nbDigits sizes the divider from the value. Otherwise nbDigits must be at
		// least the digit count, so that num/divide stays within the digit frames 0..9. A larger
		// nbDigits draws leading 0 frames.
		if ( nbDigits >= 0 ) {
			while( --nbDigits>0 ) {
				divide *= 10;
			}
		} else {
			while( (divide*10) <= num ) {
				divide *= 10;
			}
		}

		while( divide != 0 )
		{
			int frame = num/divide;
			sprite.setAnimationFrame( frame );
			width = sprite.getCollisionBox(0).getWidth();
			sprite.draw( g,x,y );
			x += width+MARGIN_BETWEEN_NUMBERS;
			num -= frame*divide;
			
			if ( separatorFrame != -1 && nbSymbolsToDraw > 3 && (nbSymbolsToDraw%3) == 1 ) {
				sprite.setAnimationFrame( separatorFrame );
				sprite.draw( g,x,y );
				x += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
			}			
			divide /= 10;
			nbSymbolsToDraw--;
		}
		if( car != ' ' )
		{
			if( car == 'x' )
			{
				sprite.setAnimationFrame( FONT_FRAME_X );
			}
			else
			if( car == 's' )
			{
				sprite.setAnimationFrame( FONT_FRAME_S );
			}
			else
			if( car == 'p' )
			{
				sprite.setAnimationFrame( FONT_FRAME_POWER_UP );
			}
			// Symbol frames are above 9. A car other than x, s or p leaves the last digit frame
			// set, so no suffix is drawn.
			if( sprite.getCurrentFrameIndex() > 9 )
			{
				sprite.draw( g,x,y );
				x += sprite.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
			}
		}
		
		return (startx != -1) ? startx : x;
	}
	
	/**
	 * Check if a point lies inside a rectangle or other.
	 *
	 * <p><img src="Canvas-rectangle.png" alt="Rectangle">
	 * @param x x-coord of point
	 * @param y y-coord of point
	 * @param xd x-coord of rectangle's (left value for it)
	 * @param yd y-coord of rectangle's (top value for it)
	 * @param wd width of rectangle
	 * @param ht height of rectangle
	 * @return true if he point lies inside or false otherwise.
	 */
	public static boolean intersectsRectangle ( int x, int y, int xd, int yd, int wd, int ht )
	{
		// Both edges are inclusive, so a width of wd accepts wd+1 x values.
		if ( (xd <= x) && (x <= xd+wd) )
			if ( (yd <= y) && (y <= yd+ht) )
				return true;
		return false;
	}

	/**
	 * Check if a point lies inside a quadrilateral.
	 * The points should be sorted in order to make a convex quadrilateral instead of a polygon with crossed side.
	 * @param x x-coord of point
	 * @param y y-coord of point
	 * @param points the four vertices, each as {x, y}
	 * @return true if he point lies inside or false otherwise.
	 */
	public static boolean intersectsConvexPolygon ( int x, int y, int[][] points )
	{
		// Working segments are from points 0,1 1,2 2,3 3,0
		boolean c = false;
		int nvert = 4;
		int i, vertx, verty;
		int j = 0;
		vertx = points[j][0];
		verty = points[j][1];
		// This is a crossing count along a ray toward +x. Running i up to 4 closes the last edge
		// back to point 0.
		for (i = 1; i <= nvert; i++) {
			int vertxi = points[i % nvert][0];
			int vertyi = points[i % nvert][1];
			// The lower end is exclusive and the upper end inclusive, so a vertex shared by two
			// edges is counted once. Horizontal edges are skipped, which keeps the division
			// nonzero.
			if ((y > Math.min(verty, vertyi)) && (y <= Math.max(verty, vertyi)) && (x <= Math.max(vertx, vertxi)) && (verty != vertyi)) {
				// Integer division truncates, so points within a pixel of a slanted edge can fall
				// either way.
				int xinters = (y - verty) * (vertxi - vertx) / (vertyi - verty) + vertx;
				if (vertx == vertxi || x <= xinters) {
					c = !c;
				}
			}
			vertx = vertxi;
			verty = vertyi;
		}
		return c;
	}	
}
