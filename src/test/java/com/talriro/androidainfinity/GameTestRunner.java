package com.talriro.androidainfinity;

import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

/**
 * Robolectric's runner for the game. Robolectric leaves every javax.* class to the outer class
 * loader, where the J2ME stand-in's Android types (stubs/javax/microedition) would not be the
 * sandbox's; this runner loads the stand-in inside the sandbox. It also instruments the game's
 * package, so that the game's calls to System.currentTimeMillis follow Robolectric's clock, as the
 * engine's SystemClock does. A device's programs are the host's: the game reads the device's memory
 * with /system/bin/cat, which runs as the host's cat.
 */
public class GameTestRunner extends RobolectricTestRunner
{
	public GameTestRunner( Class<?> testClass ) throws InitializationError
	{
		super( testClass );
	}

	@Override
	protected Collection<Interceptor> findInterceptors()
	{
		List<Interceptor> interceptors = new ArrayList<>( super.findInterceptors() );
		interceptors.add( new DeviceProgram() );
		return interceptors;
	}

	/** Starts a process of the device (a program under /system/bin) as the host's program of that name. */
	public static class DeviceProgram extends Interceptor
	{
		public DeviceProgram()
		{
			super( new MethodRef( ProcessBuilder.class, "start" ) );
		}

		public static Process start( ProcessBuilder builder ) throws IOException
		{
			List<String> command = new ArrayList<>( builder.command() );
			command.set( 0, command.get( 0 ).replaceFirst( "^/system/bin/", "" ) );
			// Through Runtime: this class is instrumented too, and ProcessBuilder.start would come back here.
			return Runtime.getRuntime().exec( command.toArray( new String[0] ) );
		}

		@Override
		public Function<Object, Object> handle( MethodSignature signature )
		{
			return ( theClass, self, params ) -> {
				try
				{
					return start( (ProcessBuilder) self );
				}
				catch ( IOException e )
				{
					throw new RuntimeException( e );
				}
			};
		}

		@Override
		public MethodHandle getMethodHandle( String name, MethodType type ) throws NoSuchMethodException, IllegalAccessException
		{
			return MethodHandles.lookup().findStatic( DeviceProgram.class, "start", MethodType.methodType( Process.class, ProcessBuilder.class ) );
		}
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
