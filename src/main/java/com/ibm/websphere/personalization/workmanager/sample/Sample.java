/*
 * Runs one task that prints and sleeps for three seconds through two ThreadAdapter objects made by
 * a ThreadFactory, then waits for both. Both adapters are started before either is joined, and
 * progress messages are printed between the steps.
 */
package com.ibm.websphere.personalization.workmanager.sample;

import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

public class Sample {
	
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	public static void main(String[] args) throws ThreadAdapterException, InterruptedException {
		
		ThreadFactory  factory = new ThreadFactory("com.ibm.wps.WorkManager");
		
		Runnable runnable = new Runnable() {
			public void run() {
				System.out.println("I am running !!");
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		
		ThreadAdapter ta1 = factory.createThreadAdapter(runnable);
		ThreadAdapter ta2 = factory.createThreadAdapter(runnable);
		
		System.out.println("starting two threads");
		
		// Both starts come before any join, so the two sleeps can overlap instead of running one
		// after the other.
		ta1.start();
		ta2.start();
		
		System.out.println("started two");
		
		ta1.join();
		
		ta2.join();
		
		System.out.println("joined two");
		
		System.out.println("\nDONE!");
	}

}
