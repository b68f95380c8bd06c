package com.rallenor.club;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the server stand-in (package clubserver) loaded outside the sandbox, so that every test
 * class shares the one server on its fixed ports.
 */
public class ClubTestRunner extends RobolectricTestRunner {
    public ClubTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("clubserver")
                .build();
    }
}
