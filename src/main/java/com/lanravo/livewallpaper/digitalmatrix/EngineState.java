/*
 * The engine's two phases: Setup rebuilds the scene on the next render call, and Running draws it.
 */
package com.lanravo.livewallpaper.digitalmatrix;

enum EngineState { Setup, Running }
