package com.bravorio.markotravel.data.event;

/**
 * The user cancelled the country lookup, so the fetch service stops.
 */
public class StopFetchServiceEvent {
}
