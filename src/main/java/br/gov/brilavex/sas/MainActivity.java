/*
 * Adds nothing to Capacitor's BridgeActivity, so that class's default behavior applies unchanged.
 */
package br.gov.brilavex.sas;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
