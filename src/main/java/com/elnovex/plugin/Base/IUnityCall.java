/*
 * Sink that sends a JSON string to a named Unity object and method.
 */
package com.elnovex.plugin.Base;

public interface IUnityCall
{
    void CallUnity(String cbGameObjectName, String cbMethodName, final String jsonStr);
}
