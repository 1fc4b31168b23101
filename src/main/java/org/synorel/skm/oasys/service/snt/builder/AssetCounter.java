package org.synorel.skm.oasys.service.snt.builder;

import java.io.Serializable;

/**
 * {@link AssetCounter} generates IDs for Snt Assets (Nodes, Edges and Functions)
 * during build time.
 * <p>
 * NOTE: Not thread-safe, use one per thread.
 */
public class AssetCounter implements Serializable {
   private static final long serialVersionUID = 6727931201120345677L;

   private Integer counter;

   private Integer nextFunctionId;

   public AssetCounter() {
      // nextId() pre-increments, so the first id it issues is 2; 0 and 1 never come from it.
      counter = 1;
      nextFunctionId = 0;
   }

   /** @return the counter */
   public int getCounter() {
      return counter;
   }

   /** Generate a new id */
   public Integer nextId() {
      return ++counter;
   }

   /**
    * Get the next unique ID for a scoring function that increments after each get
    * @return the next function id
    */
   public int getNewFunctionId() {
      int functionId = nextFunctionId;
      // Later function ids are drawn from the same sequence as node and edge ids. The first call
      // returns 0, and after that they do not repeat ids from nextId() unless setNextFunctionId
      // overrides the value.
      nextFunctionId = nextId();
      return functionId;
   }

   /**
    * Get the next unique ID for a scoring function
    *
    * @return the next function id
    */
   public int getNextFunctionId() {
      return nextFunctionId;
   }

   /**
    * Set the next unique ID for a scoring function
    *
    * @param nextFunctionId the next function id
    */
   public void setNextFunctionId(int nextFunctionId) {
      this.nextFunctionId = nextFunctionId;
   }

}
