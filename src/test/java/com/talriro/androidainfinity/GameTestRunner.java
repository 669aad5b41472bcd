package com.talriro.androidainfinity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner for the game. Robolectric leaves every javax.* class to the outer class
 * loader, where the J2ME stand-in's Android types (stubs/javax/microedition) would not be the
 * sandbox's; this runner loads the stand-in inside the sandbox. It also instruments the game's
 * package, so that the game's calls to System.currentTimeMillis follow Robolectric's clock, as the
 * engine's SystemClock does.
 */
public class GameTestRunner extends RobolectricTestRunner
{
	public GameTestRunner( Class<?> testClass ) throws InitializationError
	{
		super( testClass );
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig( FrameworkMethod method )
	{
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder( super.createClassLoaderConfig( method ) );
		b.addInstrumentedPackage( "com.talriro." );
		return new InstrumentationConfiguration( b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
				b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex )
		{
			@Override
			public boolean shouldAcquire( String name )
			{
				return name.startsWith( "javax.microedition.lcdui." ) || name.startsWith( "javax.microedition.midlet." ) || super.shouldAcquire( name );
			}
		};
	}
}
