package listener

/**
 * Marks a manager listener type that ManagerRegistry keeps.
 */
interface ManagerListener
