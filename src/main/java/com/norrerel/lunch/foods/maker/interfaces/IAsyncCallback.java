/*
 * Pairs a unit of work with a completion notice, and implementers supply both.
 */
package com.norrerel.lunch.foods.maker.interfaces;

public interface IAsyncCallback 
{
      void workToDo();
      void onComplete();
}
